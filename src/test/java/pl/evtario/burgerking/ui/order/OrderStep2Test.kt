/*
 * Checks the second order step, where a payment type is chosen and the order is placed, and the
 * third step, which reports on the order. [openStep2] logs a user in and passes step one with its
 * defaults. It then waits until the online payment option is visible, taken as the sign that
 * payment types have loaded. The online payment tests pick a method in the billing widget and
 * catch the request it starts for a result. They then hand the web payment screen's result back to
 * the app, and step three shows the order state polled from the backend.
 */
package pl.evtario.burgerking.ui.order

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.payu.android.front.sdk.BillingStandIn
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget.PaymentChooserWidget
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentActivity
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.OrderStep1Action
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber.ChangePhoneNumberFragment
import pl.evtario.burgerking.ui.overflowMenu.pdf.PdfFragment
import java.math.BigDecimal

class OrderStep2Test : OrderAppTest() {

    /**
     * The default user has a phone number; passing another email lets a test cover a user without
     * one.
     */
    private fun openStep2(restaurantId: Int, type: DeliveryType, user: String = "jan.kowalski@example.com") {
        basket(restaurant(restaurantId, type), type, 1001, 1002)
        login(user)
        start()
        navigate(OrderStep1Action())
        click(R.id.makeOrder)
        waitFor { (screen as? OrderStep2Fragment)?.let { view(R.id.payu).visibility == View.VISIBLE } == true }
    }

    private fun shown(id: Int) = view(id).visibility == View.VISIBLE

    @Test
    fun cashOnDeliveryOrderReachesStep3WithItsNumberAndClearsTheBasket() {
        openStep2(101, DeliveryType.DELIVERY)
        assertTrue(shown(R.id.cash) && shown(R.id.card) && shown(R.id.payu))
        click(R.id.makeOrder)
        // With nothing chosen, making the order only shows a toast.
        assertEquals(string(R.string.error_select_payment_type), ShadowToast.getTextOfLatestToast())

        click(R.id.cash)
        // The cash amount choices appear only after cash is chosen.
        waitFor { shown(R.id.cashGroup) }
        click(R.id.cash100)
        // BigDecimal equality counts scale, so the declared amount is normalised before it is
        // compared.
        assertEquals(BigDecimal("100"), repo.cashDeclared.stripTrailingZerosOrNull())
        assertTrue((view(R.id.cash100) as android.widget.CheckedTextView).isChecked)

        click(R.id.makeOrder)
        // Placing the order moves on to step three and empties the basket.
        waitFor { screen is OrderStep3Fragment }
        assertTrue(repo.isBasketEmpty)
        // The order number arrives later. The pattern accepts a standalone three-digit number from
        // 100 to 199.
        waitFor { text(R.id.orderSuccessMessage).contains(Regex("\\b1\\d\\d\\b")) }
        assertTrue(text(R.id.restaurantName).contains("Półwiejska"))

        click(R.id.goToStart)
        // Leaving starts the intro activity and finishes this one.
        assertEquals(DeliveryIntroActivity::class.java.name, started()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * For example, 100.00 strips to 1E+2, prints as "100" and parses back to a BigDecimal with
     * scale 0, so amounts compare by value; null stays null.
     */
    private fun BigDecimal?.stripTrailingZerosOrNull() = this?.stripTrailingZeros()?.toPlainString()?.let(::BigDecimal)

    @Test
    fun driveThruAndParkingPickupArePaidOnlineOnly() {
        basket(restaurant(102, DeliveryType.TAKEOUT), DeliveryType.TAKEOUT, 1001)
        start()
        navigate(OrderStep1Action())
        click(R.id.driveThruTakeout)
        click(R.id.makeOrder)
        waitFor { (screen as? OrderStep2Fragment)?.let { shown(R.id.payu) } == true }
        // Drive-thru pickup offers only online payment.
        assertTrue(!shown(R.id.cash) && !shown(R.id.card))

        // Going back returns to step one so the pickup option can be changed.
        screen.requireActivity().onBackPressed()
        passTime(500)
        click(R.id.inRestaurantTakeout)
        assertEquals(TAKEOUT_OPTION.IN_RESTAURANT, repo.takeoutOption)
        click(R.id.makeOrder)
        waitFor { (screen as? OrderStep2Fragment)?.let { shown(R.id.payu) && shown(R.id.cash) } == true }
        assertTrue(!shown(R.id.card)) // takeout has no card on delivery
        assertTrue(text(R.id.payUText) != text(R.id.payu)) // the description does not repeat the label
    }

    @Test
    fun regulationsLinkOpensThePdf() {
        openStep2(101, DeliveryType.DELIVERY)
        val text = (view(R.id.regulations) as android.widget.TextView).text as Spanned
        // The regulations text carries exactly one clickable span, and single() fails if there are
        // none or several. Calling onClick directly has the same effect as tapping the link.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(view(R.id.regulations))
        passTime(500)
        assertTrue(screen is PdfFragment)
        assertEquals(string(R.string.regulations_url), screen.requireArguments().getString("pdfUrl"))
    }

    @Test
    fun userWithoutPhoneIsSentToChangePhone() {
        openStep2(101, DeliveryType.DELIVERY, "anna.nowak@example.com")
        click(R.id.cash)
        click(R.id.makeOrder)
        // Without a phone number the order is not placed: the change-phone screen opens, and the
        // basket keeps its products.
        waitFor { screen is ChangePhoneNumberFragment }
        assertTrue(!repo.isBasketEmpty)
    }

    /** Picks mTransfer in the billing widget and makes the order; returns the web payment's result. */
    private fun payOnline(): Intent {
        openStep2(101, DeliveryType.DELIVERY)
        click(R.id.payu)
        val widget = view(R.id.payUWidget) as PaymentChooserWidget
        val methods = (widget.getChildAt(0) as RadioGroup)
        // The widget fills its radio group asynchronously, so the test waits until some methods
        // are listed.
        waitFor { methods.childCount > 0 }
        (0 until methods.childCount).map { methods.getChildAt(it) as RadioButton }.first { it.text == "mTransfer" }.performClick()
        click(R.id.makeOrder)
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Each poll removes the next started-for-result request from the shadow; the first one
        // found is kept.
        waitFor { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        assertEquals(501, request!!.requestCode)
        // as Android runs it: the app pauses, the payment screen answers and closes, the app resumes
        controller.pause()
        // Creating and destroying the payment activity lets it set its own result without any user
        // input. That result is then passed back with the original request intent.
        val web = Robolectric.buildActivity(WebPaymentActivity::class.java, request!!.intent).create()
        web.destroy()
        shadowOf(activity).receiveResult(request!!.intent, shadowOf(web.get()).resultCode, shadowOf(web.get()).resultIntent)
        controller.resume()
        return request!!.intent
    }

    @Test
    fun unpaidOnlinePaymentShowsThePaymentError() {
        payOnline()
        waitFor { latestDialogMessage() != null }
        assertEquals(string(R.string.error_payment), latestDialogMessage())
        assertTrue(screen is OrderStep2Fragment)
        assertTrue(!repo.isBasketEmpty)
        // After the failure, the make-order button is enabled again.
        assertTrue(view(R.id.makeOrder).isEnabled)
    }

    @Test
    fun paidOnlinePaymentReachesStep3WhichPollsUntilThePaymentIsCancelled() {
        // The flag is set only around the payment and reset in finally, so a failure inside
        // payOnline does not leave later tests with paid payments.
        BillingStandIn.paid = true
        try {
            payOnline()
        } finally {
            BillingStandIn.paid = false
        }
        waitFor { screen is OrderStep3Fragment }
        assertTrue(repo.isBasketEmpty)
        passTime(2_000) // still SCHEDULED: polled, loading shown
        assertTrue(shown(R.id.loading) && shown(R.id.loadingText))

        // The order id is read from step three's arguments under the key the screen uses.
        // Cancelling that order on the backend ends the polling with the failure message.
        backend.paymentCancelled(screen.requireArguments().getString("orderUudi")!!)
        waitFor { text(R.id.orderSuccessMessage).startsWith(string(R.string.order_failed_info_1)) }
        assertTrue(!shown(R.id.loading))
    }
}
