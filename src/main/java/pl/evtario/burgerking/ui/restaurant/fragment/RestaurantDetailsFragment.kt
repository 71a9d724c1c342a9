/*
 * Shows one restaurant's details screen: a map centred on a marker at its location, its name,
 * address and phone, a row of feature icons, the weekly opening hours with today highlighted, the
 * distance from the user, and a button to choose it. onViewCreated binds the child map, forwards
 * onCreate to it, and waits for the map to be ready before observing the view model's
 * restaurantDetail. It then wires the choose button and the icon list, and only then asks the view
 * model to load the restaurant by the id in the navigation arguments. The lifecycle callbacks pass
 * their events on to mapView, which is lateinit and set in onViewCreated.
 */
package pl.evtario.burgerking.ui.restaurant.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.fragment_restaurant_details.*
import kotlinx.coroutines.launch
import me.norvetia.supasin.android.libraries.kits.maps.MapFragment
import me.norvetia.supasin.android.libraries.kits.maps.MapKit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ext.appendSpans
import pl.evtario.burgerking.ext.getLocation
import pl.evtario.burgerking.navigation.BackToDeliveryMethodAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryBackAction
import pl.evtario.burgerking.navigation.MainActivityAction
import pl.evtario.burgerking.navigation.MenuAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.binders.IconBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.IconScreenItem
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantDetailsViewModel
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.BitmapHelper
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class RestaurantDetailsFragment : BaseMainFragment(R.layout.fragment_restaurant_details) {

    override val screenNameResId: Int = R.string.screen_name_restaurant_map

    private val viewModel: RestaurantDetailsViewModel by viewModel()

    private val customNavigator: CustomNavigator by inject()

    /**
     * Carries restaurantId for loading, and introActivityFlag and openMenuAfterChoose, which
     * decide which navigation actions run after a choice.
     */
    val args: RestaurantDetailsFragmentArgs by navArgs()

    /**
     * Assigned in bindViews; reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapView: MapFragment

    /**
     * Attached to the recycler in handleViews; its data is replaced on every restaurantDetail
     * emission.
     */
    private val filtersAdapter = GenericTypedAdapter<IconScreenItem>(IconBinder())

    fun bindViews() {
        // The map is a child fragment declared in the layout; if the lookup returns null or
        // another type, the cast throws.
        mapView = (childFragmentManager.findFragmentById(R.id.mapViewGoogle) as MapFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()

        // The saved state goes to the map before setupMap asks for it asynchronously.
        mapView.onCreate(savedInstanceState)

        setupMap()

        handleViews()

        // Loading is triggered last, after the observers and the map callback are registered.
        bindViewModel()
    }

    private fun bindViewModel() {

        // Runs on every view creation, so a recreated view loads the details again.
        viewModel.getRestaurantDetail(args.restaurantId)

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { isLoading ->
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(isLoading)
        }
    }

    private fun handleViews() {

        chooseRestaurantButton.setOnClickListener {
            // Empty basket: choose with no prompt. If chooseRestaurant returns false, no
            // navigation happens. In the intro flow the screen goes to MainActivityAction when
            // openMenuAfterChoose is true, otherwise to BackToDeliveryMethodAction. Outside it,
            // DeliveryBackAction runs and then MenuAction, in that order.
            if (viewModel.isBasketEmpty) {
                if (viewModel.chooseRestaurant()) {
                    when (args.introActivityFlag) {
                        true -> {
                            when (args.openMenuAfterChoose) {
                                true -> customNavigator.execute(MainActivityAction())
                                else -> customNavigator.execute(BackToDeliveryMethodAction())
                            }
                        }
                        else -> {
                            customNavigator.execute(DeliveryBackAction())
                            customNavigator.execute(MenuAction())
                        }
                    }
                }
            } else {
                // Non-empty basket: the user must confirm first. Cancelling skips chooseRestaurant
                // because && short-circuits. In the intro flow this branch runs MainActivityAction
                // without consulting openMenuAfterChoose.
                alertDialog(
                        getString(R.string.msg_alert),
                        getString(R.string.change_selected_delivery_basket_warning),
                        getString(R.string.msg_ok),
                        getString(R.string.msg_cancel),
                        callback = { confirm ->
                            if (confirm && viewModel.chooseRestaurant()) {
                                when (args.introActivityFlag) {
                                    true -> customNavigator.execute(MainActivityAction())
                                    else -> {
                                        customNavigator.execute(DeliveryBackAction())
                                        customNavigator.execute(MenuAction())
                                    }
                                }
                            }
                        }
                )
            }
        }

        // The feature icons scroll as a single horizontal row.
        restaurantImprovementsRecycler.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        restaurantImprovementsRecycler.adapter = filtersAdapter

    }

    private fun setupMap() {
        // Everything below runs only once the map is ready. The observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        mapView.getMapAsync { map ->

            viewModel.restaurantDetail.observeNonNull(viewLifecycleOwner) {

                // A missing response or details sets these texts to null, which leaves the
                // TextViews empty.
                requireView().findViewById<TextView>(R.id.restaurantName).text = it.restaurantDetailsResponse?.details?.name
                requireView().findViewById<TextView>(R.id.restaurantAddres).text = it.restaurantDetailsResponse?.details?.formatAddress()
                requireView().findViewById<TextView>(R.id.restaurantPhone).text = it.restaurantDetailsResponse?.details?.phoneNo

                // The icons come from the view model's own state, not from the emitted value.
                filtersAdapter.setData(viewModel.getFiltersIcons())

                val details = it.restaurantDetailsResponse?.details
                // Missing coordinates fall back to 0.0, so the marker and camera then go to
                // latitude 0, longitude 0.
                val restaurantLocation = MapKit.newLatLng(
                        it.restaurantInfo?.geoLat?.toDouble() ?: 0.0,
                        it.restaurantInfo?.geoLng?.toDouble() ?: 0.0
                )
                // The title is the restaurant id as text; a null id gives the string "null". The
                // anchor places the pin's point at 65% of the image width and 90% of its height.
                val marker = MapKit.newMarkerOptions()
                        .position(restaurantLocation)
                        .title(it.restaurantInfo?.id.toString())
                        .anchor(0.65f, 0.9f)
                        .icon(
                                MapKit.getBitmapDescriptorFactory().fromBitmap(
                                        BitmapHelper.getBitmap(requireContext(), R.drawable.ic_pin_with_logo)
                                )
                        )

                // Each emission adds one more marker and moves the camera again.
                map.addMarker(marker)
                map.moveCamera(MapKit.getCameraUpdateFactory().newLatLngZoom(restaurantLocation, Const.DEFAULT_RESTAURANT_ZOOM))

                val resources = resources
                // Index i is paired with the weekday Monday + i, so the array must be ordered
                // Monday first.
                val daysOfWeek = listOf(*resources.getStringArray(R.array.days_labels))

                // Today is taken in the Europe/Warsaw zone whatever the device zone is. For
                // example, a device on UTC at 23:30 on Sunday highlights Monday.
                val warsawTime = ZonedDateTime.now(ZoneId.of("Europe/Warsaw"))
                val day = DayOfWeek.from(warsawTime)
                // DayOfWeek values start at 1 for Monday
                val todayDayPosition = day.value - 1


                // One label per line with no trailing newline; only today's label is bold and
                // orange.
                requireView().findViewById<TextView>(R.id.daysOfWeek).text = SpannableStringBuilder().apply {
                    daysOfWeek.forEachIndexed { i, dayName ->
                        if (i == todayDayPosition)
                            appendSpans(
                                    dayName,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    StyleSpan(Typeface.BOLD),
                                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.new_layout_orange))
                            )
                        else append(dayName)
                        if (i < daysOfWeek.size - 1) append('\n')
                    }
                }

                val requireView1 = requireView()
                // Fixed Monday-to-Sunday order so the indices line up with todayDayPosition. If
                // details is null, each line reads "null - null".
                val openHours = arrayListOf(
                        "${details?.openMonFrom} - ${details?.openMonTo}",
                        "${details?.openTueFrom} - ${details?.openTueTo}",
                        "${details?.openWedFrom} - ${details?.openWedTo}",
                        "${details?.openThuFrom} - ${details?.openThuTo}",
                        "${details?.openFriFrom} - ${details?.openFriTo}",
                        "${details?.openSatFrom} - ${details?.openSatTo}",
                        "${details?.openSunFrom} - ${details?.openSunTo}")

                requireView1.findViewById<TextView>(R.id.openHours).text = SpannableStringBuilder().apply {
                    openHours.forEachIndexed { i, hours ->
                        if (i == todayDayPosition)
                            appendSpans(
                                    hours,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                                    StyleSpan(Typeface.BOLD),
                                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.new_layout_orange))
                            )
                        else append(hours)
                        // The number of newlines follows the day-label count: with seven labels,
                        // every hours line but the last is followed by one.
                        if (i < daysOfWeek.size - 1) append('\n')
                    }
                }


                // With null details the button and closed label keep their previous visibility.
                if (details != null) {
                    // Closed all day, or dine-in only: the button is hidden and the closed label
                    // shows the dine-in message in red.
                    if (details.closeAllDay || details.isOnlyDineInAvailable()) {
                        chooseRestaurantButton.visibility = View.GONE
                        closed.visibility = View.VISIBLE
                        closed.text = getString(R.string.self_pickup_only_dine_in)
                        closed.setTextColor(ContextCompat.getColor(requireContext(), R.color.new_layout_red))
                    } else {
                        // Here the closed label keeps whatever text it already had from the layout
                        // or an earlier emission.
                        if (details.allChanelsClosed()) {
                            chooseRestaurantButton.visibility = View.GONE
                            closed.visibility = View.VISIBLE
                        } else {
                            chooseRestaurantButton.visibility = View.VISIBLE
                            closed.visibility = View.GONE
                        }
                    }
                }

                // Launched in the fragment's lifecycleScope, once per emission. A null location
                // leaves the distance text unchanged, and a null distance clears it.
                lifecycleScope.launch {
                    this@RestaurantDetailsFragment.getLocation()?.let { currentLocation ->
                        distance.text = viewModel.getDistance(currentLocation)?.let { distance ->
                            getString(R.string.distanceFormatted, distance)
                        }
                                ?: ""
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pauses and resumes of the map follow the fragment's own.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view; the next onViewCreated binds and creates it
        // again.
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Passes the system's low-memory signal on to the map.
        mapView.onLowMemory()
    }
}
