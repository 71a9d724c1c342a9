/*
 * Shows one past order, picked by the orderId navigation argument, and lets the user reorder it
 * or, for a current parking pickup, send an arrival message. onViewCreated sets up the reorder
 * click handler, then observes a per-order HistoryDetailsViewModel for progress, errors, the
 * order, the restaurant open state and the parking popup. A HistoryViewModel shared with the
 * activity is asked to open the basket after a reorder. Several observers write reorderButton and
 * onParkingButton, so what the user sees depends on which value arrived last.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.fragment_history_details.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.ext.formatSimple
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.alertDialog
import pl.evtario.util.formatPriceWithCurrency
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import timber.log.Timber

class HistoryDetailsFragment : BaseMainFragment(R.layout.fragment_history_details){

    override val screenNameResId: Int = R.string.screen_name_history_details

    private val args: HistoryDetailsFragmentArgs by navArgs()
    private val historyViewModel by sharedViewModel<HistoryViewModel>()
    /**
     * The order id from the navigation arguments goes to the view model through Koin parameters,
     * so the view model is built for that order.
     */
    private val viewModel : HistoryDetailsViewModel by viewModel{parametersOf(args.orderId)}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
        bindViewModel()
    }

    private fun handleViews() {
        reorderButton.setOnClickListener {
            // A non-empty basket needs confirmation first, and reorder plus openBasket run only
            // when the dialog callback gets true. Both branches call reorder before openBasket.
            if (!viewModel.isBasketEmpty) {
                alertDialog(
                    getString(R.string.msg_alert),
                    getString(R.string.change_selected_delivery_basket_warning),
                    getString(R.string.msg_ok),
                    getString(R.string.msg_cancel),
                    callback = {
                        if (it) {
                            viewModel.reorder()
                            historyViewModel.openBasket()
                        }
                    }
                )
            } else {
                viewModel.reorder()
                historyViewModel.openBasket()
            }
        }
    }

    private fun bindViewModel(){
        viewModel.inProgress.observeNonNull(viewLifecycleOwner){ progress ->
            loadingLayout.setLoading(progress)
            // The details container is hidden while loading and shown once progress is false.
            orderDetailsContainer.isVisible = !progress
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner, ::showErrorDialog)

        viewModel.order.observeNonNull(viewLifecycleOwner) { order ->
            orderDateTime.text = order.addedAtDate?.formatSimple() ?: "---"
            orderAdress.text = when (order.deliveryType) {
                DeliveryType.DELIVERY -> order.deliveryAddress?.formatUserAddress() ?: "---"
                else -> order.restaurant?.formatAddressWithName() ?: "---"
            }
            // Example: lines A with qty 2 and B with qty 1 become "A x 2, B", using joinToString's
            // default ", " separator.
            orderItems.text = order.orderLines.joinToString(transform = { line ->
                val qty = if (line.qty > 1) " x ${line.qty}" else ""
                "${line.product.name}$qty"
            })

            orderPrice.text = order.totalAmount?.formatPriceWithCurrency() ?: "---"
            // Earlier observers are removed first, so only one restaurantOpen observer exists for
            // each order emission instead of one more per emission.
            viewModel.restaurantOpen.removeObservers(viewLifecycleOwner)
            viewModel.restaurantOpen.observeNonNull(viewLifecycleOwner) { isRestaurantOpen ->
                Timber.e("restaurantOpen $isRestaurantOpen onParkingButton.visibility ${onParkingButton.visibility} !args.introActivityFlag ${!args.introActivityFlag}")
                // This reads the parking button's visibility when the restaurant value arrives, so
                // it relies on the parking setup further down in this same observer.
                reorderButton.isVisible =
                    isRestaurantOpen && !onParkingButton.isVisible && !args.introActivityFlag
            }

            // Filled per delivery type below, then joined with the delivery time.
            var deliveryTypeText = ""

            when (order.deliveryType) {
                DeliveryType.DELIVERY -> {
                    orderDeliveryTypeIco.setImageResource(R.drawable.ic_delivery_blue)
                    deliveryTypeText = getString(R.string.order_selection_order_supply_label)
                }
                DeliveryType.TAKEOUT -> {
                    var imageId = R.drawable.ic_pickup_in_restaurant_blue
                    // Notes are checked for "PARKING" before "DRIVE THRU", so notes holding both
                    // count as parking. Null notes or other notes keep the in-restaurant icon and
                    // the plain pickup text.
                    order.deliveryNotes?.let {
                        if (it.contains("PARKING")) {
                            imageId = R.drawable.ic_parking_blue
                            deliveryTypeText =
                                getString(R.string.order_pickup_parking_no_payu_info)
                        } else if (it.contains("DRIVE THRU")) {
                            imageId = R.drawable.ic_drivethru_blue
                            deliveryTypeText = getString(R.string.order_pickup_dt_no_payu_info)
                        } else {
                            deliveryTypeText = getString(R.string.order_pickup_rest)
                        }
                    } ?: kotlin.run {
                        deliveryTypeText = getString(R.string.order_pickup_rest)
                    }
                    orderDeliveryTypeIco.setImageResource(imageId)
                }
                DeliveryType.DINE_IN -> {
                    orderDeliveryTypeIco.setImageResource(R.drawable.ic_pickup_in_restaurant_blue)
                    deliveryTypeText = getString(R.string.restaurant_filter_dine_in)
                }
                DeliveryType.TAKEAWAY -> {
                    orderDeliveryTypeIco.setImageResource(R.drawable.ic_pickup_in_restaurant_blue)
                    deliveryTypeText = getString(R.string.order_selection_order_dine_in_label)
                }
                else -> orderDeliveryTypeIco.setImageResource(0)
            }
            // Example: a deliveryTime at 14:05 gives the type text, a newline, the time prefix,
            // then "14:05", formatted in the device's default time zone.
            order.deliveryTime?.let {
                orderDeliveryType.text =
                    deliveryTypeText + "\n" + getString(R.string.order_details_method_time_prefix) + SimpleDateFormat(
                        "HH:mm"
                    ).format(
                        it
                    )
            } ?: kotlin.run {
                orderDeliveryType.text = deliveryTypeText
            }

            // The parking layout is used only for a current, not payment-cancelled order whose
            // notes contain "PARKING". The early return skips the lines below that would hide the
            // parking button.
            if (viewModel.isCurrentOrder(order) && order.status != OrderStatusEnum.PAYMENT_CANCEL) {
                if (order.deliveryNotes?.contains("PARKING") == true) {
                    setAsOnParking(order)
                    // The button is enabled only once the order is ready. If picking up by message
                    // is not possible, hideOnParking shows reorderButton again, whatever the
                    // restaurant open state is.
                    if (viewModel.isOrderReady(order)) {
                        onParkingButton.isEnabled = true
                        if (!order.pickOrderMessagePossible) {
                            hideOnParking()
                        }
                    } else {
                        onParkingButton.isEnabled = false
                    }

                    return@observeNonNull
                }
            }
            // Outside the parking case, reorder visibility uses the current restaurantOpen value
            // without the parking-button check, and nothing changes while that value is null.
            viewModel.restaurantOpen.value?.let { isRestaurantOpen ->
                reorderButton.isVisible = isRestaurantOpen && !args.introActivityFlag
            }
            onParkingButton.isVisible = false
        }

        // A true value hides the parking button, shows the success message and then fades it out.
        viewModel.showParkingPopup.observeNonNull(viewLifecycleOwner){ show ->
            if (show) {
                hideOnParking()
                onParkingMessageSendSucces.visibility = View.VISIBLE
                val fadeOut = AlphaAnimation(1f, 0f)
                // Example: the message stays fully visible for 4500 ms, then fades over 400 ms, so
                // it goes away about 4.9 s after the start. fillAfter keeps it at alpha 0 until
                // onAnimationEnd sets it to GONE.
                fadeOut.startOffset = 4500
                fadeOut.duration = 400
                fadeOut.isFillEnabled = true
                fadeOut.fillAfter = true
                fadeOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(arg0: Animation) {}
                    override fun onAnimationRepeat(arg0: Animation) {}
                    override fun onAnimationEnd(arg0: Animation) {
                        onParkingMessageSendSucces.visibility = View.GONE
                    }
                })
                onParkingMessageSendSucces.animation = fadeOut
            }
        }
    }

    /**
     * The click listener captures the order passed in, and it is replaced each time a parking
     * order is emitted.
     */
    private fun setAsOnParking(order: Order){
        reorderButton.visibility = View.GONE
        onParkingButton.visibility = View.VISIBLE
        onParkingButton.setOnClickListener {
            viewModel.sendOnParkingMessage(order)
        }
    }

    private fun hideOnParking(){
        onParkingButton.visibility = View.GONE
        reorderButton.visibility = View.VISIBLE
    }

}
