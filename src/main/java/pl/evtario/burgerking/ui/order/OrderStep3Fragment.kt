/*
 * Shows the order's final screen: the restaurant details from the navigation arguments, plus a
 * message built from the order status that the view model fetches. On view creation it first
 * starts the status request and attaches observers, then fills the restaurant fields and wires the
 * button that returns to the start screen. A cancelled payment swaps the icon for a failure
 * drawable and shows a failure sentence around the argument's order number. Any other status shows
 * the order number, preferring the server's number over the argument. The loading text appears
 * only while loading, and only for payment types the view model polls.
 */
package pl.evtario.burgerking.ui.order

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_order_step_3.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.GoToStartAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class OrderStep3Fragment : BaseMainFragment(R.layout.fragment_order_step_3) {

    private val args: OrderStep3FragmentArgs by navArgs()
    private val orderStep3ViewModel: OrderStep3ViewModel by viewModel()
    private val customNavigator: CustomNavigator by inject()

    override val screenNameResId: Int = R.string.screen_name_order_step_3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViewModel()
        handleViews()
    }

    private fun handleViews() {
        requireView().restaurantName.text = args.restaurant.name
        requireView().restaurantAddress.text = args.restaurant.formatAddress()
        requireView().restaurantPhone.text = args.restaurant.phoneNo
        requireView().goToStart.setOnClickListener {
            customNavigator.execute(GoToStartAction())
        }
    }

    /**
     * Builds styled text in three parts: a header line chosen by delivery type, the order number
     * in red, and for TAKEOUT or TAKEAWAY a parking hint after a blank line. For example, with
     * TAKEAWAY and "123" the result is the takeout hint, a newline, a red "123", two newlines,
     * then the parking text.
     */
    private fun setOrderNo(orderNo: String) {
        val spannableStringBuilder = SpannableStringBuilder()

        if (orderStep3ViewModel.currentDeliveryType != DeliveryType.TAKEOUT &&
            orderStep3ViewModel.currentDeliveryType != DeliveryType.TAKEAWAY
        ) {
            spannableStringBuilder.append(getString(R.string.order_your_order_info) + "\n")
        } else {
            spannableStringBuilder.append(getString(R.string.order_status_go_to_start_hint_takeout) + "\n")
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red colour on the number only, so text appended
        // later, such as the parking hint, is not coloured.
        spannableStringBuilder.append(
            orderNo, ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.new_layout_red
                )
            ), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (orderStep3ViewModel.currentDeliveryType == DeliveryType.TAKEOUT ||
            orderStep3ViewModel.currentDeliveryType == DeliveryType.TAKEAWAY
        ) {
            spannableStringBuilder.append("\n\n" + getString(R.string.order_your_order_info_parking))
        }

        requireView().orderSuccessMessage.text = spannableStringBuilder
    }

    private fun bindViewModel() {
        // LiveData hands its latest value to an observer when it attaches, so starting the request
        // before observing still delivers the loading state and any result.
        orderStep3ViewModel.getOrderStatus(args.orderUudi)
        orderStep3ViewModel.orderStatus.observeNonNull(viewLifecycleOwner) {
            // The failure text uses the order number from the arguments, never the one in the
            // response.
            if (it.status == OrderStatusEnum.PAYMENT_CANCEL) {
                requireView().successIcon.background = ContextCompat.getDrawable(
                    requireContext(), R.drawable.ic_failer_with_circle
                )
                requireView().orderSuccessMessage.text =
                    requireContext().getString(R.string.order_failed_info_1) + " " +
                            args.orderNo + " " + requireContext().getString(R.string.order_failed_info_2)
            } else {
                // A server number, when present, overrides the one passed in the arguments.
                if (it.orderNumber != null) {
                    setOrderNo(it.orderNumber.toString())
                } else {
                    setOrderNo(args.orderNo)
                }
            }
        }
        orderStep3ViewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        orderStep3ViewModel.loading.observeNonNull(viewLifecycleOwner) {
            requireView().loading.visibility = if (it) View.VISIBLE else View.GONE
            // Unlike the spinner, this text also requires a polled payment type, so cash and
            // card-on-delivery orders show the spinner alone.
            requireView().loadingText.visibility =
                if (it && orderStep3ViewModel.shouldCheckPaymentStatus()) View.VISIBLE else View.GONE
        }
    }
}
