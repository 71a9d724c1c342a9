/*
 * A bottom-sheet style screen where the user chooses delivery or takeaway, finds a delivery
 * address by typing or by GPS, sees the restaurant that will serve the order, and confirms.
 * onViewCreated first runs handleViews, which settles the starting mode from the view model and
 * the navigation arguments and wires every listener, then bindViewModel, whose LiveData observers
 * push search hints, the chosen restaurant, errors and loading state back into the views.
 * DELIVERY_MODE_FLAG is the state shared by all methods: setAsDelivery and setAsTakeAway write it,
 * and onAddressClick and the start button read it. The start button's selected state acts as the
 * gate for confirming the order.
 */
package pl.evtario.burgerking.ui.deliveryMethod

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.ext.getLocation
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryBackAction
import pl.evtario.burgerking.navigation.MenuAction
import pl.evtario.burgerking.navigation.TakeAwayAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.binders.AddressBinder
import pl.evtario.burgerking.ui.deliveryMethod.binder.SavedAddressesBinder
import pl.evtario.burgerking.ui.deliveryMethod.binder.SavedAddressesScreenItem
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.view.InterceptingConstraintLayout
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.burgerking.view.LocalizationEditText
import pl.evtario.burgerking.view.RestaurantAddressView
import pl.evtario.burgerking.view.StartButton
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

/**
 * Implements the intercept listener so that the content container can pass its touches to
 * onTouchIntercept; handleViews registers this fragment as that listener.
 */
class DeliveryMethodFragment :
    BaseMainFragment(R.layout.fragment_delivery_method),
    InterceptingConstraintLayout.OnInterceptTouchListener {

    companion object {
        const val TAG = "DeliveryMethodFragment"
    }

    override val screenNameResId: Int = R.string.screen_name_delivery_method

    private val customNavigator: CustomNavigator by inject()
    private val viewModel: DeliveryMethodViewModel by viewModel()
    private val productSharedViewModel: ProductSharedViewModel by sharedViewModel()

    /**
     * Supplies introActivityFlag and forceFilter, which handleViews uses to choose the starting
     * mode and the confirm handler uses to choose where to navigate afterwards.
     */
    val args: DeliveryMethodFragmentArgs by navArgs()


    /**
     * Holds the mode currently shown. It starts from the view model's delivery type and is
     * overwritten by setAsDelivery and setAsTakeAway. onAddressClick reads it to pick the
     * restaurant lookup, and the confirm handler passes it to saveData and isSameRestaurant.
     */
    var DELIVERY_MODE_FLAG : DeliveryType = DeliveryType.DELIVERY


    /**
     * Its data is replaced by the savedAddresses observer, and clicks on its rows go to
     * onSavedAddressClick.
     */
    private var savedAddressesAdapter: GenericTypedAdapter<SavedAddressesScreenItem> =
        GenericTypedAdapter(SavedAddressesBinder(::onSavedAddressClick))

    /**
     * Attached to addressHintRecycler in handleViews; tapping a hint row calls onAddressClick with
     * that address.
     */
    private val addressHintsAdapter: GenericTypedAdapter<ApiAddress> =
        GenericTypedAdapter(AddressBinder(::onAddressClick))

    /**
     * Every text change, including the programmatic setText("") calls in the error observer and in
     * setAsDelivery, starts a search with the whole current text and deselects the start button.
     * Any edit after an address was chosen therefore requires picking an address again before the
     * order can go on.
     */
    private val editTextTextWatcher: TextWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.fetchAddress(s.toString())
            this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).isSelected = false
        }

    }


    /**
     * Commits a chosen address. It writes the address into the field, clears the hint list, stores
     * the address as tmpAddress, clears the apartment number, asks for a restaurant, hides the
     * keyboard and scrolls to the bottom. setAsDelivery also calls it to restore a saved address.
     */
    private fun onAddressClick(address: ApiAddress) {
        // The watcher is detached so that filling in the chosen address does not start a new search
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).removeTextChangedListener(editTextTextWatcher)
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).setText(address.getDisplayName())
        // Moves the cursor to the end of the text; a display name of 24 characters puts it at
        // index 24.
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).setSelection(this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).getText().length)
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).addTextChangedListener(editTextTextWatcher)
        // setText ran while the watcher was detached, so no search was started; this call only
        // clears the hints that are already shown.
        viewModel.clearAddressSearchHint()
        viewModel.tmpAddress = address
        // The apartment number belongs to the previous address, so it is cleared here.
        // setAsDelivery writes the saved number only after this call returns, so that order must
        // be kept.
        this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).setText(null)
        // Delivery asks for the restaurant that serves this address. Every other mode asks for the
        // nearest restaurant.
        if(DELIVERY_MODE_FLAG == DeliveryType.DELIVERY) {
            viewModel.getRestaurantForAddress(address)
        } else {
            viewModel.getNearestRestaurantForAddress(address)
        }
        hideKeyboard()
        // The hint observers set this to whether their list is non-empty; it is reset here because
        // the hints were just cleared.
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = false
        scrollDown()
    }

    /**
     * Scrolls by the distance left to the end of the content: the last child's bottom plus bottom
     * padding, minus the current scroll offset and the viewport height. For example, a bottom of
     * 1500, padding of 20, scrollY of 300 and height of 900 gives a scroll of 320 px. When the
     * view is already at the end, the result is 0 or less.
     */
    private fun scrollDown() {
        val bottom = this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).getChildAt(this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).childCount - 1).bottom + this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).paddingBottom - (this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).scrollY + this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).height)
        this@DeliveryMethodFragment.requireView().findViewById<ScrollView>(R.id.scroll).smoothScrollBy(0, bottom)
    }

    private fun onSavedAddressClick(item: SavedAddressesScreenItem) {
    }


    /**
     * handleViews runs before bindViewModel, so the starting mode and the listeners are set up
     * before any observer can change the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This sets the soft-input mode on the activity's window, not just on this fragment's
        // views. The window pans to keep the focused field visible instead of resizing the layout.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        handleViews()
        bindViewModel()
    }


    /**
     * Every observer is bound to viewLifecycleOwner, so updates only reach the views while this
     * fragment's view exists.
     */
    private fun bindViewModel() {
        // The value becomes the start button's selected state, which the confirm handler checks
        // before it saves anything.
        viewModel.canGoToNextScreen
            .observeNonNull(viewLifecycleOwner) {
                this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).isSelected = it
            }
        // INVISIBLE keeps the button's space in the layout, so the rest of the layout does not
        // shift when the restaurant opens or closes.
        viewModel.restaurantClose
            .observeNonNull(viewLifecycleOwner){
                if(it){
                    this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).visibility  = View.INVISIBLE
                } else {
                    this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).visibility  = View.VISIBLE
                }
            }
        viewModel.savedAddresses
            .observeNonNull(viewLifecycleOwner) {
                savedAddressesAdapter.data = it
                this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = it.isNotEmpty()
            }
        viewModel.addressSearchHints
            .observeNonNull(viewLifecycleOwner) {
                addressHintsAdapter.data = it
                this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = it.isNotEmpty()
            }
        // Fires after a restaurant lookup or a takeaway choice and reveals the restaurant card
        // with its heading.
        viewModel.tmpRestaurant
            .observeNonNull(viewLifecycleOwner) {
                this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setData(it)
                this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).visibility = View.VISIBLE
                this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.VISIBLE
            }
        // Clearing the field fires the text watcher, which starts a search with an empty string
        // and deselects the start button.
        viewModel.errorEvent
            .observeNonNull(viewLifecycleOwner){
                this@DeliveryMethodFragment.showErrorDialog(it)
                this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).setText("")
            }
        viewModel.isSearchLoading
            .observeNonNull(viewLifecycleOwner){
                this@DeliveryMethodFragment.requireView().findViewById<ProgressBar>(R.id.searchProgressBar).visibility = if(it) View.VISIBLE else View.GONE
            }
        // fetchAddressByGps also writes isLoading directly, so this loading layout covers the GPS
        // lookup as well.
        viewModel.isLoading
            .observeNonNull(viewLifecycleOwner){
                this@DeliveryMethodFragment.requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
            }
    }

    // A touch outside the delivery method container closes the screen
    override fun onTouchIntercept(ev: MotionEvent): Boolean {
        // Both getGlobalVisibleRect and rawX/rawY give screen coordinates, so they can be compared
        // directly. The method returns false in every case.
        val outRect = Rect()
        this@DeliveryMethodFragment.requireView().findViewById<ConstraintLayout>(R.id.containerDeliveryMethod).getGlobalVisibleRect(outRect)
        if (outRect.contains(ev.rawX.toInt(), ev.rawY.toInt()).not()) {
            customNavigator.execute(DeliveryBackAction())
        }
        return false
    }

    /**
     * Decides the starting mode: the view model's current delivery type, unless the screen was
     * opened from the intro. From the intro, a TAKEOUT filter forces takeaway and opens the
     * restaurant list, and a missing restaurant forces delivery. It then wires all the click
     * handlers.
     */
    private fun handleViews() {
        this@DeliveryMethodFragment.requireView().findViewById<InterceptingConstraintLayout>(R.id.contentContainer).listener = this
        DELIVERY_MODE_FLAG = viewModel.getCurrentDeliveryType()
        if(args.introActivityFlag ){
            if(args.forceFilter == DeliveryFilter.TAKEOUT){
                setAsTakeAway()
                viewModel.openTakeawayRestaurantsList(args.introActivityFlag)
            } else {
                if(viewModel.getCurrentRestaurant() == null){
                    DELIVERY_MODE_FLAG = DeliveryType.DELIVERY
                }
            }
        }
        // This starts the button as selected. setAsTakeAway then recomputes it from the restaurant
        // state. In delivery mode, the value is later changed by canGoToNextScreen or by the text
        // watcher.
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).isSelected = true
        // A takeout forced above reaches setAsTakeAway a second time here, so the mode setup is
        // applied twice. Other DeliveryType values leave the views as the layout defines them.
        when(DELIVERY_MODE_FLAG){
            DeliveryType.DELIVERY -> {
                setAsDelivery()
            }
            DeliveryType.TAKEOUT -> {
                setAsTakeAway()
            }
            else -> {}
        }
        // INVISIBLE keeps the card's space while no restaurant is chosen.
        if (viewModel.restaurantNotSet()) {
            this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.INVISIBLE
        } else {
            this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.VISIBLE
            this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setData(viewModel.getCurrentRestaurant())
        }
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = false
        this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setMoreRestaurantsOnClick {
            customNavigator.execute(TakeAwayAction(false, args.introActivityFlag, false))
        }
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.withDeliveryButton).setOnClickListener {
                setAsDelivery()
        }
        // Without a restaurant, the takeaway button opens the restaurant list instead of switching
        // modes. Switching only happens once a restaurant exists.
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.takeAwayButton).setOnClickListener {
            if (viewModel.restaurantNotSet()) {
                customNavigator.execute(TakeAwayAction(false, args.introActivityFlag, false))
            } else {
                setAsTakeAway()
            }
        }
        // Tapping the address field fills it from the device location.
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).setOnClickListener {
            fetchAddressByGps()
        }
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).addTextChangedListener(editTextTextWatcher)
        this@DeliveryMethodFragment.requireView().findViewById<View>(R.id.swipe_bar).setOnClickListener {
            customNavigator.execute(DeliveryBackAction())
        }
        this@DeliveryMethodFragment.requireView().findViewById<RecyclerView>(R.id.addressHintRecycler).layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
        this@DeliveryMethodFragment.requireView().findViewById<RecyclerView>(R.id.addressHintRecycler).adapter = addressHintsAdapter
        // Confirming needs the selected state. With an empty basket, the choice is saved right
        // away. The same restaurant is also saved right away. A different restaurant first shows a
        // warning dialog, and its data is saved only if the user accepts. Each path reads the
        // apartment number at that moment, saves before closing, and then opens the menu, or marks
        // the delivery type as chosen when the screen came from the intro.
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).setOnClickListener {
            if(this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).isSelected) {
                if(viewModel.isBasketEmpty){
                    viewModel.apartmentNumber = this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).text.toString()
                    viewModel.saveData(DELIVERY_MODE_FLAG)
                    customNavigator.execute(DeliveryBackAction())
                    if (!args.introActivityFlag) {
                        customNavigator.execute(MenuAction())
                    } else {
                        productSharedViewModel.setDeliveryTypeSelected(true)
                    }
                } else if (viewModel.isSameRestaurant(DELIVERY_MODE_FLAG)) {
                    viewModel.apartmentNumber = this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).text.toString()
                    viewModel.saveData(DELIVERY_MODE_FLAG)
                    productSharedViewModel.setDeliveryTypeSelected(true)
                    customNavigator.execute(DeliveryBackAction())
                    if (!args.introActivityFlag) {
                        customNavigator.execute(MenuAction())
                    }  else {
                        productSharedViewModel.setDeliveryTypeSelected(true)
                    }
                } else {
                    alertDialog(
                        getString(R.string.msg_alert),
                        getString(R.string.change_selected_delivery_basket_warning),
                        getString(R.string.msg_ok),
                        getString(R.string.msg_cancel),
                        callback = {
                       if(it) {
                           viewModel.apartmentNumber = this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).text.toString()
                           viewModel.saveData(DELIVERY_MODE_FLAG)
                           customNavigator.execute(DeliveryBackAction())
                           if (!args.introActivityFlag) {
                               customNavigator.execute(MenuAction())
                           } else {
                               productSharedViewModel.setDeliveryTypeSelected(true)
                           }
                       }
                    })
                }
            } else {
                // The message depends on the mode: a missing address in delivery mode, a missing
                // restaurant in takeaway mode.
                alertDialog(
                    getString(R.string.msg_alert),
                    getString(if(DELIVERY_MODE_FLAG == DeliveryType.DELIVERY) R.string.change_selected_delivery_address_not_selected_error else R.string.change_selected_delivery_restaurant_not_selected_error),
                    getString(R.string.msg_ok)
                )
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so it is cancelled together with the fragment. When
     * no location is available, nothing is fetched but the loading state is still cleared.
     */
    private fun fetchAddressByGps() {
        lifecycleScope.launch {
            viewModel.isLoading.value = true
            val location = this@DeliveryMethodFragment.getLocation()
            if (location != null) {
                viewModel.fetchAddress(location.latitude, location.longitude)
            }
            viewModel.isLoading.value = false
        }
    }

    /**
     * Switches the screen to takeaway. The address input and apartment field are hidden, the
     * restaurant card and the more-restaurants link are shown, and the view model's current
     * restaurant is copied into the temporary one. The start button becomes selected when the
     * repository's current restaurant or tmpRestaurant has a value.
     */
    private fun setAsTakeAway() {
        DELIVERY_MODE_FLAG = DeliveryType.TAKEOUT
        // The saved restaurant is shown on the card only when the saved type is not delivery. Both
        // branches copy it into the temporary restaurant.
        if(viewModel.getCurrentDeliveryType() != DeliveryType.DELIVERY) {
            viewModel.getCurrentRestaurant()?.let { this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setData(it) }
            viewModel.setCurrentRestaurantAsTmp()
        } else {
            viewModel.setCurrentRestaurantAsTmp()
        }
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).text = getString(R.string.change_selected_delivery_restaurant_description_label)
        // Hints from a delivery search are dropped, because the address field is hidden in this
        // mode.
        addressHintsAdapter.data = emptyList()
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).visibility = View.VISIBLE
        this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.VISIBLE
        this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).visibility = View.GONE
        this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setMoreRestaurantsVisibility(View.VISIBLE)
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).visibility = View.GONE
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitle).visibility = View.GONE
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.startOrderButton).isSelected = viewModel.restaurantRepository.currentRestaurant != null || viewModel.tmpRestaurant.value != null
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = false
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.withDeliveryButton).isActivated = false
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.takeAwayButton).isActivated = true
        DELIVERY_MODE_FLAG = DeliveryType.TAKEOUT
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitle).text = getString(R.string.change_selected_delivery_address_description_label)
        // Moves the bottom bar to 60% of the vertical free space; delivery uses 0.66 to make room
        // for the address fields.
        this@DeliveryMethodFragment.setBottomBarYBias(0.6f)
    }

    /**
     * Back uses the same DeliveryBackAction as the swipe bar and outside touches, and returns true
     * in every case.
     */
    override fun onBackPressed(): Boolean {
        customNavigator.execute(DeliveryBackAction())
        return true
    }

    /**
     * Switches the screen to delivery. If the saved type is not delivery, the address, apartment
     * number and restaurant card are cleared and confirming is blocked. Otherwise the saved
     * restaurant and address are restored later on the main thread. The shared field setup runs in
     * both cases.
     */
    private fun setAsDelivery() {
        DELIVERY_MODE_FLAG = DeliveryType.DELIVERY
        if(viewModel.getCurrentDeliveryType() != DeliveryType.DELIVERY) {
            this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setData(null)
            // This also fires the text watcher, which starts an empty search.
            this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).setText("")
            this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).setText(null)
            viewModel.canGoToNextScreen.value = false
            this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).visibility = View.GONE
            this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.GONE
        } else {
            // Handler() uses the current thread's looper, here the main thread, so the block runs
            // after onViewCreated has finished and the observers are attached.
            Handler().post {
                // The result is true only when a current restaurant exists. Restoring the address
                // through onAddressClick clears the apartment field, so the saved apartment number
                // is written back right after that call.
                viewModel.canGoToNextScreen.value =  viewModel.getCurrentRestaurant()?.let {
                    this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setData(it)
                    viewModel.getCurrentAddress()?.let { address ->
                        onAddressClick(address)
                        address.apartNumber?.let { s ->
                            this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).setText(
                                s
                            )
                        }
                    }
                    this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).visibility = View.VISIBLE
                    this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).visibility = View.VISIBLE
                    true
                } ?: false
            }
        }
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitleRestaurant).text = getString(R.string.order_restaurant_delivery_info)
        this@DeliveryMethodFragment.requireView().findViewById<EditText>(R.id.apartmentNumberEditText).visibility = View.VISIBLE
        this@DeliveryMethodFragment.requireView().findViewById<RestaurantAddressView>(R.id.restaurantAddress).setMoreRestaurantsVisibility(View.GONE)
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).visibility = View.VISIBLE
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitle).visibility = View.VISIBLE
        this@DeliveryMethodFragment.requireView().findViewById<LocalizationEditText>(R.id.addressEditText).isSelected = false
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.withDeliveryButton).isActivated = true
        this@DeliveryMethodFragment.requireView().findViewById<StartButton>(R.id.takeAwayButton).isActivated = false
        DELIVERY_MODE_FLAG = DeliveryType.DELIVERY
        this@DeliveryMethodFragment.requireView().findViewById<TextView>(R.id.subTitle).text = getString(R.string.change_selected_delivery_address_description_label)
        this@DeliveryMethodFragment.setBottomBarYBias(0.66f)
    }

    /**
     * Copies the container's constraints, changes the vertical bias of sectionBarBottom, then
     * starts a delayed transition before applying them. Without that ordering, the move would jump
     * instead of animating. In ConstraintLayout, a bias of 0 puts the view at the top of its
     * constrained range and 1 at the bottom.
     */
    private fun setBottomBarYBias(weight: Float) {
        val set = ConstraintSet()
        set.clone(this@DeliveryMethodFragment.requireView().findViewById<ConstraintLayout>(R.id.containerDeliveryMethod))
        set.setVerticalBias(R.id.sectionBarBottom, weight)

        TransitionManager.beginDelayedTransition(this@DeliveryMethodFragment.requireView().findViewById<ConstraintLayout>(R.id.containerDeliveryMethod))

        set.applyTo(this@DeliveryMethodFragment.requireView().findViewById<ConstraintLayout>(R.id.containerDeliveryMethod))
    }
}
