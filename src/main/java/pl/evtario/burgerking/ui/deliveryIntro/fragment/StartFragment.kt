/*
 * Drives the start screen of the delivery intro. It wires buttons for ordering, coupons,
 * restaurants, menu and profile, and shows a status panel for the customer's current order. The
 * view model is polled for the latest order only between onResume and onPause, and each order it
 * emits rewrites the panel according to takeout type and readiness. A parking-message flag hides
 * the panel, shows a confirmation that fades out, and disables the parking button.
 * restoredFromBackStack is cleared in onCreate and set in onDestroyView, so a view rebuilt for the
 * same fragment instance skips its motion intro.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import kotlinx.android.synthetic.main.fragment_start.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ext.toStringHour
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryIntroBottomSheetAction
import pl.evtario.burgerking.navigation.MenuAction
import pl.evtario.burgerking.navigation.RestaurantMapAction
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.deliveryIntro.view_model.StartViewModel
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import timber.log.Timber

class StartFragment : BaseInfoFragment(R.layout.fragment_start) {
    override val screenNameResId: Int = R.string.screen_name_start

    private val viewModel: StartViewModel by viewModel()
    private val customNavigator: CustomNavigator by inject()
    /**
     * True only after this instance's view has been destroyed while the instance lives on; a newly
     * created instance starts false.
     */
    private var restoredFromBackStack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoredFromBackStack = false
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are dropped with the view and re-attached
     * each time the view is rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() = viewModel.run {
        // The dialog appears only on true. Confirming opens the market through the host activity,
        // and skipping does nothing more.
        showUpdateDialog.observeNonNull(viewLifecycleOwner) {
            if (it) {
                alertDialog(
                    message = getString(R.string.order_selection_app_store_message),
                    positiveBtnLabel = getString(R.string.order_selection_app_store_confirm),
                    negativeBtnLabel = getString(R.string.onboarding_button_skip),
                    callback = { isConfirm ->
                        if (isConfirm) {
                            viewModel.openMarket(requireActivity())
                        }
                    }
                )
            }
        }

        currentOrder.observeNonNull(viewLifecycleOwner) { restaurantOrder ->
            if (restaurantOrder.isCurrent != false) {
                orderStatusContainer.visibility = View.VISIBLE
                // The time shows only while the order is still being prepared; a null deliveryTime
                // leaves the text null.
                orderStatusTime.visibility = if (restaurantOrder.isReady) View.GONE else View.VISIBLE
                orderStatusTime.text = restaurantOrder.deliveryTime?.toStringHour()
                orderStatusText.visibility = View.VISIBLE
                orderStatusTitle.text =
                    getString(if (restaurantOrder.isReady) R.string.order_ready_for_pickup else R.string.order_status_preparing)
                orderStatusTitle.isSelected = restaurantOrder.isReady
                // Clearing first means that when an order is no longer ON_PARKING, no listener
                // from an earlier emission stays on the button.
                onParkingButton.setOnClickListener(null)
                // Takeout types other than these three leave the button, status text and order
                // number as earlier emissions left them.
                when (restaurantOrder.takeoutType) {
                    TAKEOUT_OPTION.ON_PARKING -> {
                        onParkingButton.visibility = View.VISIBLE
                        onParkingButton.setOnClickListener {
                            // The listener captures this emission's uuid, so each new order
                            // replaces the target of the message.
                            viewModel.sendOnParkingMessage(restaurantOrder.uuid)
                        }
                        if (restaurantOrder.isReady) {
                            // Enabled only if no message has been sent yet (false and null both
                            // count) and the order permits it. For example, ready with
                            // pickOrderMessagePossible true and parkingMessageSent false gives an
                            // enabled button, while a true parkingMessageSent disables it.
                            if (parkingMessageSent.value != true && restaurantOrder.pickOrderMessagePossible) {
                                onParkingButton.isEnabled = true
                            } else {
                                onParkingButton.isEnabled = false
                            }
                            orderStatusText.visibility = View.VISIBLE
                            orderStatusText.text = getString(R.string.parking_pickup_at_text)
                        } else {
                            onParkingButton.isEnabled = false
                            orderStatusText.text = getString(R.string.parking_pickup_at)
                        }
                    }
                    TAKEOUT_OPTION.DRIVE_THRU -> {
                        onParkingButton.visibility = View.GONE
                        if (restaurantOrder.isReady) {
                            orderStatusText.text = getString(R.string.drive_pickup_at_text)
                            // apply returns the non-null number, so the elvis branch runs only
                            // when orderNumber is null, and it hides the number view.
                            restaurantOrder.orderNumber
                                ?.apply {
                                    orderStatusOrderNo.text = toString()
                                    orderStatusOrderNo.visibility = View.VISIBLE
                                }
                                ?: kotlin.run { orderStatusOrderNo.visibility = View.GONE }
                        } else {
                            // A not-yet-ready order never shows a number, even if one is already
                            // set.
                            orderStatusText.text = getString(R.string.drive_preparing_text)
                            orderStatusOrderNo.visibility = View.GONE
                        }
                    }
                    TAKEOUT_OPTION.IN_RESTAURANT -> {
                        onParkingButton.visibility = View.GONE
                        if (restaurantOrder.isReady) {
                            orderStatusText.visibility = View.VISIBLE
                            orderStatusText.text = getString(R.string.restaurant_pickup_at_text)
                            restaurantOrder.orderNumber
                                ?.apply {
                                    orderStatusOrderNo.text = toString()
                                    orderStatusOrderNo.visibility = View.VISIBLE
                                }
                                ?: kotlin.run {
                                    orderStatusOrderNo.visibility = View.GONE
                                }
                        } else {
                            orderStatusText.text = getString(R.string.restaurant_preparing_text)
                            orderStatusOrderNo.visibility = View.GONE
                        }
                    }
                    else -> {
                        //do nothing
                    }
                }
            } else {
                orderStatusContainer.visibility = View.GONE
            }
        }
        parkingMessageSent.observeNonNull(viewLifecycleOwner) {
            if (it) {
                // Once the message is sent, the status panel gives way to the success view until
                // its fade ends.
                orderStatusContainer.visibility = View.GONE
                Timber.e("dsfs")
                onParkingMessageSendSucces.visibility = View.VISIBLE
                val fadeOut: Animation = AlphaAnimation(1f, 0f)
                // The fade waits 4500 ms and then runs for 400 ms, so the confirmation stays fully
                // visible for about 4.5 s. fillAfter keeps it transparent until onAnimationEnd
                // sets it to GONE.
                fadeOut.startOffset = 4500L
                fadeOut.duration = 400L
                fadeOut.fillAfter = true
                fadeOut.isFillEnabled = true
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        onParkingMessageSendSucces.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(p0: Animation?) {

                    }
                })
                onParkingMessageSendSucces.animation = fadeOut
            }
        }
        errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

    }

    override fun onResume() {
        super.onResume()
        // Polling is paired with stopGettingLastOrder in onPause, so order updates are requested
        // only while the screen is resumed.
        viewModel.startGettingLastOrder()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopGettingLastOrder()
    }

    private fun handleViews() {
        startOrderButton.setOnClickListener {
            customNavigator.execute(DeliveryIntroBottomSheetAction())
        }
        coupons.setOnClickListener {
            // Coupons and menu set forceShowDeliveryMethod before leaving; the start-order,
            // restaurants and profile buttons do not touch it.
            viewModel.forceShowDeliveryMethod = true
            viewModel.openCoupons()
        }
        restaurants.setOnClickListener {
            customNavigator.execute(RestaurantMapAction(introActivityFlag = true))
        }
        menu.setOnClickListener {
            viewModel.forceShowDeliveryMethod = true
            customNavigator.execute(MenuAction(true))
        }
        myProfile.setOnClickListener {
            viewModel.openMyProfile()
        }

        // Returning from the back stack jumps the motion layout to its end state (progress 1)
        // instead of replaying the intro transition.
        if (restoredFromBackStack) {
            motionLayout.progress = 1F
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance survives on the back stack, so this flag is still true when
        // onViewCreated runs again.
        restoredFromBackStack = true
    }
}
