/*
 * Shows restaurants both as map markers and as a vertical list, with a horizontal strip of filters
 * above them. onViewCreated binds the embedded map fragment, forwards saved state to it, starts
 * the asynchronous map setup, wires buttons and adapters, then observes the loading and error
 * state of the view model. Once the map is ready, the camera frames the closest restaurants around
 * the device location, an own-location pin is drawn when a location permission is held, and each
 * emission of restaurant items replaces every restaurant marker and the list. Map marker taps and
 * list taps open restaurant details through the navigator, while the map's lifecycle is forwarded
 * by hand.
 */
package pl.evtario.burgerking.ui.restaurant.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hftopto.genericadapter.GenericTypedAdapter

import kotlinx.coroutines.delay

import me.norvetia.supasin.android.libraries.kits.maps.MapFragment
import me.norvetia.supasin.android.libraries.kits.maps.MapKit
import me.norvetia.supasin.android.libraries.kits.maps.model.MapClient
import me.norvetia.supasin.android.libraries.kits.maps.model.Marker

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ext.getLocation
import pl.evtario.burgerking.ext.launchWhenResumedWithCancel
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.RestaurantDetailsAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.FiltersBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantMapViewModel
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.BitmapHelper
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

import timber.log.Timber

class RestaurantMapFragment : BaseMainFragment(R.layout.fragment_restaurants_map) {

    companion object {
        const val TAG = "RestaurantMapFragment"
    }

    override val screenNameResId = R.string.screen_name_restaurant_map
    private val viewModel by viewModel<RestaurantMapViewModel>()
    private val customNavigator: CustomNavigator by inject()
    /**
     * Assigned in bindViews; every lifecycle forwarder below dereferences it, so they rely on
     * onViewCreated having run first.
     */
    private lateinit var mapView : MapFragment

    /**
     * Stays null until the map callback fires, so the closest-restaurant button skips moving the
     * camera if it is tapped before then.
     */
    private var mapClient: MapClient? = null
    /**
     * At most one own-location marker is tracked; it is removed and reset each time the map-ready
     * block runs.
     */
    private var currentLocationMarker: Marker? = null
    /**
     * Holds the restaurant markers from the latest emission so they can be removed before the next
     * redraw, which prevents duplicate pins.
     */
    private val currentMarkers = mutableListOf<Marker>()
    /**
     * introActivityFlag from these arguments is passed on both when opening details and when
     * choosing a restaurant.
     */
    val args by navArgs<RestaurantMapFragmentArgs>()

    /**
     * The binder receives two callbacks: one opens the details screen and the other hands the
     * choice to the view model.
     */
    private var restaurantAdapter = GenericTypedAdapter(
        RestaurantBinder(
            ::onShowRestaurantClicked,
            ::onChooseRestaurantClicked
        )
    )
    private var filtersAdapter = GenericTypedAdapter(
        FiltersBinder(
            ::onFilterClick
        )
    )

    /**
     * Only the view model is told about the filter; the list and markers are refreshed through the
     * restaurantsScreenItems observer.
     */
    private fun onFilterClick(filter: FilterScreenItem) {
        viewModel.filterRestaurantFilters(filter)
    }

    private fun onShowRestaurantClicked(item: RestaurantScreenItem) {
        // Uses the same arguments as a marker tap, so both paths open the same details screen.
        customNavigator.execute(RestaurantDetailsAction(item.restaurantInfo.id,args.introActivityFlag,false,true))
    }

    private fun onChooseRestaurantClicked(item: RestaurantScreenItem) {
        viewModel.chooseRestaurant(item.restaurantInfo,args.introActivityFlag)
    }

    fun bindViews() {
        // The cast throws if no fragment with this id exists or if it is not a MapFragment.
        mapView = childFragmentManager.findFragmentById(R.id.mapViewGoogle) as MapFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        // mapView must already be bound here, which is why bindViews runs first.
        mapView.onCreate(savedInstanceState)
        setupMap()
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel(){
        // Report the map view once the screen has stayed resumed for 10 seconds
        lifecycle.launchWhenResumedWithCancel {
            delay(10000)
            compoundAnalyticsTracker.viewMap()
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<LoadingLayout>(
                R.id.loadingLayout
            ).setLoading(it)
        }
    }

    private fun handleViews(){
        requireView().findViewById<LinearLayout>(
            R.id.closeToUserButton
        ).setOnClickListener {
            lifecycleScope.launchWhenResumed {
                // Loading is raised before the location lookup and cleared afterwards whether or
                // not a location was found.
                viewModel.isLoading.value = true
                getLocation()?.let {
                    // The camera fits the box returned by the view model, padded by map_margin in
                    // pixels on every side.
                    val boundingBox = viewModel.getClosestRestaurantBoundingBoxGoogle(it.latitude, it.longitude)
                    mapClient?.moveCamera(
                        MapKit.getCameraUpdateFactory().newLatLngBounds(boundingBox,
                        resources.getDimensionPixelSize(R.dimen.map_margin)))
                    viewModel.getClosestRestaurants()
                    // The list panel is opened only when a location was obtained; otherwise the
                    // button leaves the camera and the panel as they were.
                    requireView().findViewById<ConstraintLayout>(
                        R.id.restaurantListContainer
                    ).setVisibility(View.VISIBLE)
                }
                viewModel.isLoading.value = false
            }
        }

        requireView().findViewById<ImageView>(
            R.id.closeListButton
        ).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(
                R.id.restaurantListContainer
            ).setVisibility(View.GONE)
        }

        // Filters are loaded once for each creation of the view, using the context from the view
        // model.
        filtersAdapter.setData(viewModel.getAvailableFilters(requireContext()))

        requireView().findViewById<RecyclerView>(
            R.id.restaurantImprovementsRecycler
        ).apply {
            // The filters scroll horizontally, while the restaurant list below scrolls vertically.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL,
                false)
            adapter = filtersAdapter
        }

        requireView().findViewById<RecyclerView>(
            R.id.restaurantRecycler
        ).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,
                false)
            adapter = restaurantAdapter
        }
    }

    private fun setupMap() {
        Timber.d("setup map")
        mapView.getMapAsync(MapKit.OnMapReadyCallback { bMap ->
            lifecycleScope.launchWhenResumed {
                // Clearing the old pin first keeps only one own-location marker if this block runs
                // again.
                currentLocationMarker?.remove()
                currentLocationMarker = null

                // The default box is applied first, so the map has a sensible view even when
                // getLocation returns null; a found location then replaces it.
                bMap.moveCamera(
                    MapKit.getCameraUpdateFactory().newLatLngBounds(
                        Const.DEFAULT_BOUNDING_BOX,
                        resources.getDimensionPixelSize(R.dimen.map_margin)
                    )
                )

                val location = getLocation()
                location?.let {
                    val boundingBox = viewModel.getClosestRestaurantBoundingBoxGoogle(it.latitude, it.longitude)
                    bMap.moveCamera(MapKit.getCameraUpdateFactory().newLatLngBounds(boundingBox,
                        resources.getDimensionPixelSize(R.dimen.map_margin)))
                }

                // Holding either the fine or the coarse permission is enough to draw the
                // own-location pin.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The built-in my-location layer stays off, and the custom marker below is
                    // drawn in its place.
                    bMap.isMyLocationEnabled = false
                    if (location != null) {
                        // The drawable is decoded and scaled to 150 by 150 pixels without
                        // filtering.
                        val smallMarker = BitmapFactory.decodeResource(resources, R.drawable.ico_map_marker)
                            .let { Bitmap.createScaledBitmap(it, 150, 150, false) }

                        val options = MapKit.newMarkerOptions()
                            .position(MapKit.newLatLng(location.latitude, location.longitude))
                            .anchor(0.5f, 0.8f)
                            .icon(MapKit.getBitmapDescriptorFactory().fromBitmap(smallMarker))
                        currentLocationMarker = bMap.addMarker(options)
                    }
                }
            }
            // launchWhenResumed returns at once, so mapClient is set before the camera moves and
            // marker setup in that coroutine have run.
            mapClient = bMap
            // The guard avoids touching viewLifecycleOwner when the map becomes ready after the
            // view has been destroyed.
            view?.let {
                viewModel.restaurantsScreenItems.observeNonNull(viewLifecycleOwner) {
                    // Every existing restaurant pin is removed before the new list is drawn.
                    currentMarkers.forEach { marker -> marker.remove() }
                    currentMarkers.clear()

                    // The list and the markers are filled from the same items, so they always show
                    // the same restaurants.
                    restaurantAdapter.setData(it)
                    it.forEach { restaurantInfo ->

                        val bitmapDescriptor = MapKit.getBitmapDescriptorFactory()
                        // A missing latitude or longitude falls back to 0.0, which places that pin
                        // at coordinates 0, 0.
                        val markerOptions = MapKit.newMarkerOptions()
                            .position(
                                MapKit.newLatLng(
                                    restaurantInfo.restaurantInfo.geoLat?.toDouble() ?: 0.0,
                                    restaurantInfo.restaurantInfo.geoLng?.toDouble() ?: 0.0
                                )
                            )
                            .title(restaurantInfo.restaurantInfo.id.toString())
                            .anchor(0.65f, 0.9f)
                            .icon(
                                bitmapDescriptor.fromBitmap(
                                    BitmapHelper.getBitmap(
                                        requireContext(),
                                        R.drawable.ic_pin_with_logo
                                    )
                                )
                            )

                        bMap.addMarker(markerOptions).let { mk ->
                            currentMarkers.add(mk)
                        }
                    }
                }
            }
            // The listener returns true, which reports the tap as handled.
            bMap.setOnMarkerClickListener {
                onMarkerClick(it.title)
                true
            }
        })
    }

    private fun onMarkerClick(title: String?) {
        // A null title skips navigation; a title such as "42" navigates to restaurant 42.
        title?.toInt()?.let {
            customNavigator.execute(RestaurantDetailsAction(it,args.introActivityFlag,false, true))
        }
    }

    override fun onResume() {
        super.onResume()
        // The embedded map does not follow this fragment's lifecycle automatically, so each
        // callback from here down is forwarded by hand.
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed together with the view, and a new one is bound the next time
        // onViewCreated runs.
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }
}
