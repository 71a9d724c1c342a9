/*
 * Runs a take-away restaurant picker with three parts: an address search field with a hint list, a
 * horizontal filter strip and a vertical restaurant list, all fed by TakeAwayViewModel LiveData.
 * onViewCreated first wires views and adapters, then subscribes to the view model and requests
 * restaurants. Typing in the address field, or tapping it to use GPS, asks the view model for
 * addresses, and picking a hint re-sorts restaurants by distance. Back handling first closes an
 * open hint list and only then navigates, using one of two back actions chosen by nav args. The
 * address container's selected state follows whether hints are shown and non-empty.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hftopto.genericadapter.GenericTypedAdapter

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.ext.getLocation
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryTABackAction
import pl.evtario.burgerking.navigation.RestaurantDetailsAction
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryIntro.binders.AddressBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.FiltersBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantBinder
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.TakeAwayIntroScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.TitleBinder
import pl.evtario.burgerking.ui.deliveryIntro.view_model.TakeAwayViewModel
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.burgerking.view.LocalizationEditText
import pl.evtario.util.showErrorDialog
import pl.evtario.util.observeNonNull

class TakeAwayFragment : BaseInfoFragment(R.layout.fragment_take_away) {
    companion object {
        const val TAG = "TakeAwayFragment"
    }
    override val screenNameResId = R.string.screen_name_takeaway
    private val viewModel: TakeAwayViewModel by viewModel()
    private val customNavigator: CustomNavigator by inject()

    val args: TakeAwayFragmentArgs by navArgs()

    /**
     * One adapter holds both title rows and restaurant rows; each restaurant row gets two
     * callbacks, one to open details and one to choose the restaurant.
     */
    private var restaurantAdapter = GenericTypedAdapter<TakeAwayIntroScreenItem>(
        TitleBinder(), RestaurantBinder(::onShowRestaurantClick, ::onChooseRestaurantClicked)
    )

    private var adressesAdapter = GenericTypedAdapter<ApiAddress>(AddressBinder(::onAddressClick))

    private var filtersAdapter = GenericTypedAdapter<FilterScreenItem>(FiltersBinder(::onFilterClick))

    /**
     * The watcher is detached around setText so that filling in the picked address does not call
     * fetchAddress again or reopen the hints, and it is attached again afterwards.
     */
    private fun onAddressClick(address: ApiAddress) {
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText)
            .removeTextChangedListener(addressTextWatcher)
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText)
            .setText(address.getDisplayName())
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText)
            .addTextChangedListener(addressTextWatcher)
        showAddressesHints(View.GONE)
        // Restaurants are re-sorted by the chosen address; the sorted list arrives later through
        // the restaurants observer.
        viewModel.sortRestaurantsByDistance(address)
        requireView().findViewById<ConstraintLayout>(R.id.takeawayEditTextContainer).isSelected =
            false
        hideKeyboard()
    }

    /**
     * The container is marked selected only when hints are requested visible and the adapter holds
     * data. For example, VISIBLE with an empty list still leaves it unselected.
     */
    private fun showAddressesHints(visibility: Int) {
        requireView().findViewById<ConstraintLayout>(R.id.addressHintRecyclerContainer).visibility =
            visibility
        if (visibility == View.GONE || adressesAdapter.data.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.takeawayEditTextContainer).isSelected =
                false
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.takeawayEditTextContainer).isSelected =
                true
        }
    }


    private fun onFilterClick(filter: FilterScreenItem) {
        viewModel.filterRestaurantFilters(filter)
    }

    private fun onShowRestaurantClick(restaurant: RestaurantScreenItem) {
        // The action carries the restaurant id, two flags telling which activity hosts this
        // fragment, and the openMenuAfterChoose nav argument.
        customNavigator.execute(
            RestaurantDetailsAction(
                restaurant.restaurantInfo.id,
                activity is DeliveryIntroActivity,
                activity is MainActivity,
                args.openMenuAfterChoose
            )
        )
    }

    private fun onChooseRestaurantClicked(restaurant: RestaurantScreenItem) {
        // The second argument is the inverse of introActivityFlag.
        viewModel.chooseRestaurant(restaurant.restaurantInfo,!args.introActivityFlag,args.openMenuAfterChoose)
    }

    /**
     * Each text change sends the whole current text, even an empty one, to fetchAddress. Hints are
     * forced visible only from two characters up: "a" fetches without showing, while "ab" fetches
     * and shows.
     */
    private val addressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.fetchAddress(s.toString())
            if (s.toString().length > 1)
                showAddressesHints(View.VISIBLE)
        }

        override fun afterTextChanged(s: Editable) {


        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    /**
     * An open hint list takes priority over navigation, so the first back press only hides it.
     * showInBottomContainer picks DeliveryTABackAction over the plain BackAction.
     */
    private fun onBack(){
        if (requireView().findViewById<ConstraintLayout>(R.id.addressHintRecyclerContainer).visibility == View.VISIBLE)
            showAddressesHints(View.GONE)
        else{
            if (args.showInBottomContainer){
                customNavigator.execute(
                    DeliveryTABackAction()
                )
            }else{
                customNavigator.execute(
                    BackAction()
                )
            }
        }
    }

    /**
     * Returning true marks the back press as fully handled here.
     */
    override fun onBackPressed(): Boolean {
        onBack()
        return true
    }

    /**
     * getRestaurants is requested before the observers are registered. All observers are bound to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun bindViewModel() = with(viewModel) {
        getRestaurants()
        restaurants.observeNonNull(viewLifecycleOwner) {
            restaurantAdapter.setData(it)
        }
        addresses.observeNonNull(viewLifecycleOwner) {
            adressesAdapter.setData(it)
            // Selection here follows only whether the address list is empty, whatever the hint
            // visibility is at that moment.
            requireView().findViewById<ConstraintLayout>(R.id.takeawayEditTextContainer).isSelected =
                it.isNotEmpty()
        }
        errorEvent.observeNonNull(viewLifecycleOwner) {
            this@TakeAwayFragment.showErrorDialog(it)
        }
        sortAddress.observeNonNull(viewLifecycleOwner) {
            // This setText keeps the watcher attached, so it also triggers fetchAddress with the
            // sorted address's display name.
            requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText).setText(it.getDisplayName())
        }

        isLoading.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
        }
        isSearchLoading.observeNonNull(viewLifecycleOwner){
            // INVISIBLE rather than GONE keeps the progress bar's space reserved, so the layout
            // does not shift while searching.
            requireView().findViewById<ProgressBar>(R.id.addressesProgressBar).visibility = if (it) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Runs before bindViewModel so that the recyclers already have their adapters and layout
     * managers when the first data arrives.
     */
    private fun handleViews() {
        requireView().findViewById<ConstraintLayout>(R.id.takeawayEditTextContainer).isSelected =
            false
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText)
            .addTextChangedListener(addressTextWatcher)
        requireView().findViewById<RecyclerView>(R.id.addressesRecycler).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.addressesRecycler).adapter = adressesAdapter
        //recycler with restaurants
        requireView().findViewById<RecyclerView>(R.id.restaurantRecycler).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.restaurantRecycler).adapter = restaurantAdapter
        //set improvements
        val filters = viewModel.getAvailableFilters(requireContext())
        filtersAdapter.setData(filters)
        requireView().findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).adapter =
            filtersAdapter

        // Focus decides hint visibility: gaining focus shows the hints and losing it hides them.
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus)
                    showAddressesHints(View.VISIBLE)
                else
                    showAddressesHints(View.GONE)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.cancelButton).setOnClickListener {
           onBack()
        }

        // A tap both opens the hints and starts a GPS-based address lookup.
        requireView().findViewById<LocalizationEditText>(R.id.takeawayEditText).setOnClickListener {
            showAddressesHints(View.VISIBLE)
            fetchAddressByGps()
        }
    }

    /**
     * Runs in the fragment's lifecycleScope and shows the shared loading overlay while getLocation
     * suspends. A null location skips the lookup, and loading is switched off afterwards in either
     * case.
     */
    private fun fetchAddressByGps() {
        lifecycleScope.launch {
            viewModel.isLoading.value = true
            val location = getLocation()
            location?.let {
                viewModel.fetchAddress(it.latitude, it.longitude)
            }
            viewModel.isLoading.value = false
        }
    }

}
