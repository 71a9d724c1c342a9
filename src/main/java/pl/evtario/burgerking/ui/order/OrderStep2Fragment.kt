/*
 * Runs the second order step, where the user picks a payment type: online through the PayU widget,
 * cash with a declared amount, or card on delivery. The fragment then validates and submits the
 * order. Clicks are sent to OrderStep2ViewModel, and the screen is redrawn from that view model's
 * orderData, loading and error LiveData, plus the basket totals. When startPayU emits the
 * submitted order, the widget's chosen method becomes a PaymentMethodApi and a payment is created.
 * The payment either finishes at once or opens a web or 3DS authorization, whose result comes back
 * through onPaymentResult. Success or failure reaches the view model only while the fragment is
 * resumed, gated by the resumed deferred.
 */
package pl.evtario.burgerking.ui.order

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckedTextView
import android.widget.Toast

import androidx.annotation.IdRes

import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view.CvvValidationListener
import com.payu.android.front.sdk.payment_add_card_module.service.CvvValidationService
import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_core_android.events.PaymentAuthorization
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget.PaymentChooserWidget
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentType
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.event.PaymentDetails
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService

import java.math.BigDecimal

import kotlinx.android.synthetic.main.fragment_order_step_2.*
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.BlikData
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.OrderBasketSubmitResponse
import pl.evtario.burgerking.api.PaymentMethodApi
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.PayuPaymentResponse
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.PdfAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketViewModel
import pl.evtario.util.formatPriceWithCurrency
import pl.evtario.util.formatPriceWithCurrencyTotalWhenCan
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

import timber.log.Timber

/**
 * onPaymentResult is public and not an override, so something outside this class has to pass
 * activity results to it for the web payment flow to finish.
 */
class OrderStep2Fragment : BaseMainFragment(R.layout.fragment_order_step_2) {

    override val screenNameResId = R.string.screen_name_order_step_2

    /**
     * Both view models are lazy, so they are created on first use, which in practice is
     * bindViewModel during onViewCreated.
     */
    private val basketViewModel by lazy { getViewModel<BasketViewModel>() }
    private val orderStep2ViewModel by lazy { getViewModel<OrderStep2ViewModel>() }
    /**
     * This scope is not tied to the view lifecycle and is cancelled only in onDestroy. Coroutines
     * started here outlive the view but not the fragment.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Set each time startPayUPayment runs, to the uuid of the order being paid.
     */
    private var currentOrderUuid: String? = null
    /**
     * Redirect URI from the most recent create-payment response. The CVV continuation in
     * webPaymentResult reuses it, and it is null when that response needed no redirect.
     */
    private var currentRedirectUri: String? = null

    /**
     * Acts as a gate: await() returns at once while the fragment is resumed and suspends while it
     * is paused. The field is replaced rather than reset because a completed deferred cannot be
     * reopened.
     */
    private var resumed = CompletableDeferred<Unit>()
    private val customNavigator: CustomNavigator by inject()

    override fun onResume() {
        super.onResume()
        // Completing an already completed deferred does nothing, so repeated onResume calls are
        // harmless.
        resumed.complete(Unit)
    }

    override fun onPause() {
        super.onPause()
        // A fresh, incomplete deferred makes any paymentSuccess or paymentFailed started while
        // paused wait for the next onResume.
        resumed = CompletableDeferred()
    }

    override fun onDestroy() {
        // Cancelling before super drops pending result coroutines still waiting on resumed, so
        // nothing is reported to the view model after destruction.
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered with viewLifecycleOwner, so they stop when the view is
        // destroyed and are added again on the next onViewCreated.
        bindViewModel()
        handleViews()
    }

    private fun handleViews() {
        setupRegulationsLink()

        try {
            // Clears payment methods the widget may still hold. A NullPointerException here is
            // swallowed so the rest of the view setup still runs.
            requireView().findViewById<PaymentChooserWidget>(R.id.payUWidget).cleanPaymentMethods()
        } catch (e: NullPointerException) {
            //proceed
        }

        // These clicks only update the view model. The checked state of the three buttons is set
        // later by the orderData observer, not here.
        payu.setOnClickListener { orderStep2ViewModel.setPaymentType(PaymentTypeApi.ONLINE) }
        cash.setOnClickListener { orderStep2ViewModel.setPaymentType(PaymentTypeApi.CASH) }
        card.setOnClickListener { orderStep2ViewModel.setPaymentType(PaymentTypeApi.CARD_DEL) }

        // Price labels for the cash buttons
        cash50.text = Const.cash50Value.formatPriceWithCurrencyTotalWhenCan()
        cash100.text = Const.cash100Value.formatPriceWithCurrencyTotalWhenCan()
        cash200.text = Const.cash200Value.formatPriceWithCurrencyTotalWhenCan()

        // The amount sent to the view model is the same Const value shown as the button label, so
        // the orderData observer can match it back to a button.
        cash50.setOnClickListener { orderStep2ViewModel.setCashDeclared(Const.cash50Value) }
        cash100.setOnClickListener { orderStep2ViewModel.setCashDeclared(Const.cash100Value) }
        cash200.setOnClickListener { orderStep2ViewModel.setCashDeclared(Const.cash200Value) }

        // Only the TAKEOUT delivery type gets alternative labels; every other type keeps the
        // layout's texts.
        if (orderStep2ViewModel.currentDeliveryType == DeliveryType.TAKEOUT) {
            cash.text = getString(R.string.order_payment_cash_takeout)
            payUText.text = getString(R.string.order_payment_payu)
            card.text = getString(R.string.order_payment_card_takeout)
        }

        makeOrder.setText(R.string.order_pay_button)
        // The pay button and the step 3 indicator both go through the same validation path in
        // nextStep.
        makeOrder.setOnClickListener { nextStep() }

        step3.setOnClickListener { nextStep() }
        step1.setOnClickListener { orderStep2ViewModel.backClicked() }

        // Forwards only whether the widget currently has any method chosen, not which one.
        payUWidget.paymentMethod.observe(viewLifecycleOwner) { method ->
            orderStep2ViewModel.setPayUPaymentMethodChoosen(method != null)
        }
    }

    /**
     * Turns the final word of the regulations text into a link that opens the regulations PDF
     * through CustomNavigator.
     */
    private fun setupRegulationsLink() {
        val rulesTV = regulations
        val text = rulesTV.text
        val spannable = SpannableString(text)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                customNavigator.execute(
                    PdfAction(
                        getString(R.string.regulations_url),
                        ""
                    )
                )
            }
        }
        // the link covers the last word of the text
        val startIndex = spannable.lastIndexOf(" ") + 1
        // For "Accept the rules", lastIndexOf(" ") is 10, so the span runs from 11 to 16 and
        // covers "rules". With no space at all, the result is -1 + 1 = 0 and the whole text
        // becomes the link.
        spannable.setSpan(clickableSpan, startIndex, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        regulations.text = spannable
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        regulations.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun nextStep() {
        // validate returns null when the form is valid, otherwise an error whose stringRes is
        // shown in a toast. Toast.show returns Unit, never null, so makeOrder runs only when
        // validate returned null.
        orderStep2ViewModel.validate()?.let {
            Toast.makeText(requireContext(), it.stringRes, Toast.LENGTH_SHORT).show()
        } ?: orderStep2ViewModel.makeOrder()
    }

    private fun bindViewModel() {
        basketViewModel.basketScreenItems.observeNonNull(
            viewLifecycleOwner
        ) {
            priceBottom.text = it.price.formatPriceWithCurrency()

            // The discount row appears only for a discount strictly above zero; zero hides it.
            if (it.discount > BigDecimal.ZERO) {
                discountGroup.visibility = View.VISIBLE
                orderDiscount.text = it.discount.formatPriceWithCurrency()
            } else {
                discountGroup.visibility = View.GONE
            }
        }

        orderStep2ViewModel.orderData.observeNonNull(viewLifecycleOwner) {
            // Each known type checks exactly one of the three buttons. A null type clears all
            // three and hides both the cash amounts and the PayU widget.
            it.paymentTypeApi?.let { type ->
                when (type) {
                    PaymentTypeApi.CASH -> {
                        payu.isChecked = false
                        cash.isChecked = true
                        card.isChecked = false

                        // For TAKEOUT and TAKEAWAY the cash amount group is not made visible here,
                        // so it keeps whatever visibility it already had.
                        if (orderStep2ViewModel.currentDeliveryType != DeliveryType.TAKEOUT && orderStep2ViewModel.currentDeliveryType != DeliveryType.TAKEAWAY) {
                            cashGroup.visibility = View.VISIBLE
                        }
                        payUWidget.visibility = View.GONE
                    }
                    PaymentTypeApi.ONLINE -> {
                        payu.isChecked = true
                        cash.isChecked = false
                        card.isChecked = false
                        cashGroup.visibility = View.GONE
                        payUWidget.visibility = View.VISIBLE
                    }
                    PaymentTypeApi.CARD_DEL -> {
                        payu.isChecked = false
                        cash.isChecked = false
                        card.isChecked = true
                        cashGroup.visibility = View.GONE
                        payUWidget.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            } ?: run {
                payu.isChecked = false
                cash.isChecked = false
                card.isChecked = false
                cashGroup.visibility = View.GONE
                payUWidget.visibility = View.GONE
            }

            // Only the three Const amounts check a button. Any other value leaves the amount
            // buttons as they were.
            when (it.cashDeclared) {
                Const.cash50Value -> {
                    setCashDeclared(com.burgerkingpl.R.id.cash50)
                }
                Const.cash100Value -> {
                    setCashDeclared(com.burgerkingpl.R.id.cash100)
                }
                Const.cash200Value -> {
                    setCashDeclared(com.burgerkingpl.R.id.cash200)
                }
            }

            // Visibility depends only on supportedPaymentTypes, separately from the checked state
            // above, so a checked option can still be hidden.
            cash.visibility =
                if (it.supportedPaymentTypes.contains(PaymentTypeApi.CASH)) View.VISIBLE else View.GONE
            card.visibility =
                if (it.supportedPaymentTypes.contains(PaymentTypeApi.CARD_DEL)) View.VISIBLE else View.GONE
            payu.visibility =
                if (it.supportedPaymentTypes.contains(PaymentTypeApi.ONLINE)) View.VISIBLE else View.GONE
        }

        // The view model emits the submit response here after an online order is placed, which
        // starts the PayU flow.
        orderStep2ViewModel.startPayU.observeNonNull(viewLifecycleOwner) {
            startPayUPayment(it)
        }

        basketViewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        orderStep2ViewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        orderStep2ViewModel.loading.observeNonNull(viewLifecycleOwner) {
            loadingLayout.setLoading(it)
            // While loading, the pay button is disabled, so it cannot be pressed again
            // mid-request; step3 has no such guard.
            makeOrder.isEnabled = !it
        }
    }

    /**
     * Uses view?. so the call does nothing once the view is gone.
     */
    private fun setCashDeclared(@IdRes id: Int) {
        // checks only the cash button with the given id
        arrayOf(
            com.burgerkingpl.R.id.cash50, com.burgerkingpl.R.id.cash100, com.burgerkingpl.R.id.cash200
        ).forEach {
            view?.findViewById<CheckedTextView>(it)?.isChecked = it == id
        }
    }

    private fun startPayUPayment(submitData: OrderBasketSubmitResponse) {
        val uuid = submitData.uuid
        currentOrderUuid = uuid

        // If the widget has no chosen method, nothing is created and nothing is reported to the
        // view model.
        payUWidget.paymentMethod.value?.let { payment ->
            val paymentType = payment.paymentType
            when (paymentType) {
                // CARD, PEX and PBL send the widget's own value as the payment value, with no auth
                // code or BLIK data.
                PaymentType.CARD,
                PaymentType.PEX,
                PaymentType.PBL -> {
                    createPayment(uuid, paymentType, payment.value)
                }
                PaymentType.BLIK_TOKENS -> {
                    // Saved BLIK has three paths. If a code is needed and given, "blik" is sent
                    // with that code. If a code is needed but missing, "blik" is sent without one.
                    // If no code is needed, the saved token value is sent with an empty code and
                    // BlikData(true).
                    if (payUWidget.isBlikAuthorizationCodeNeeded) {
                        if (payUWidget.isBlikAuthorizationCodeProvided) {
                            Timber.d("Saved Payment with provided blik code")
                            createPayment(
                                uuid,
                                paymentType,
                                "blik",
                                payUWidget.blikAuthorizationCode,
                                BlikData(false)
                            )
                        } else {
                            createPayment(uuid, paymentType, "blik", data = BlikData(false))
                        }
                    } else {
                        Timber.d("Saved Blik Payment with provided token (without 6 digit code)")
                        createPayment(
                            uuid,
                            paymentType,
                            payment.value,
                            "",
                            data = BlikData(true)
                        )
                    }
                }
                PaymentType.BLIK_GENERIC -> {
                    // Generic BLIK always sends "blik" and BlikData(false), and adds the
                    // authorization code only when the widget reports one.
                    if (payUWidget.isBlikAuthorizationCodeProvided) {
                        Timber.d("General Blik Payment")
                        createPayment(
                            uuid,
                            paymentType,
                            "blik",
                            payUWidget.blikAuthorizationCode,
                            BlikData(false)
                        )
                    } else {
                        createPayment(uuid, paymentType, "blik", data = BlikData(false))
                    }
                }
                else -> {
                    Timber.e("unsupported payment method: $payment")
                    val errorMessage =
                        getString(R.string.error_unsupported_payment_method)
                    // Any other widget type is reported as a failure with a localized message, and
                    // no payment request is made.
                    orderStep2ViewModel.paymentFailed(errorMessage)
                }
            }
        }
    }

    private fun createPayment(
        uuid: String,
        paymentType: PaymentType,
        paymentValue: String,
        authCode: String? = null,
        data: BlikData? = null
    ) {
        // Maps the SDK type to the API's type name. For example, BLIK_GENERIC becomes "PBL" and
        // CARD becomes "CARD_TOKEN"; unlisted types fall back to the enum's toString.
        val type = when (paymentType) {
            PaymentType.BLIK_TOKENS, PaymentType.BLIK_GENERIC, PaymentType.PBL, PaymentType.GOOGLE_PAY -> "PBL"
            PaymentType.CARD -> "CARD_TOKEN"
            PaymentType.PEX -> "PEX"
            else -> paymentType.toString()
        }

        // Runs on the main dispatcher in uiScope, so the request and its handling are cancelled if
        // the fragment is destroyed.
        uiScope.launch {
            val result =
                orderStep2ViewModel.createPayment(uuid, PaymentMethodApi(type, paymentValue, authCode, data))

            val payuPaymentResponse = result.data
            // A result without data counts as failure, and the error message from the result is
            // passed on.
            if (payuPaymentResponse != null) {
                handleCreatePaymentResponse(uuid, paymentType, payuPaymentResponse)
            } else {
                orderStep2ViewModel.paymentFailed(result.errorMessageWithCode.message)
            }
        }
    }

    private fun handleCreatePaymentResponse(
        uuid: String,
        paymentType: PaymentType,
        response: PayuPaymentResponse
    ) {

        Timber.d("handleCreatePaymentResponse uuid: $uuid, paymentType: $paymentType, response: $response")
        // Stored before branching, so a later CVV continuation can reuse it.
        currentRedirectUri = response.redirectUri
        // No redirect means the payment needs no user authorization and is treated as done.
        if (response.redirectUri == null) {
            paymentSuccess()
        } else {
            when (paymentType) {
                PaymentType.PBL,
                PaymentType.PEX,
                PaymentType.BLIK_GENERIC,
                PaymentType.BLIK_TOKENS,
                PaymentType.BLIK_AMBIGUITY -> {
                    // Pay-by-link style types open PayU's web flow at the redirect link, tagged
                    // with the order uuid and the app's continue URL.
                    val authorizationDetails = AuthorizationDetails.Builder()
                        .withAuthorizationType(PaymentAuthorization.PAY_BY_LINK)
                        .withContinueUrl(ContinueUrls.PAYMENT_FINISHED_CONTINUE_URL)
                        .withExtOrderId(uuid)
                        .withLink(response.redirectUri)
                        .build()
                    WebPaymentService.pay(requireActivity(), authorizationDetails)
                }
                PaymentType.GOOGLE_PAY,
                PaymentType.CARD -> {
                    // Cards go through 3DS in the web flow only when the response says
                    // authorization is needed; otherwise the payment counts as successful.
                    if (response.authNeeded) {
                        val authDetails = AuthorizationDetails.Builder()
                            .withAuthorizationType(PaymentAuthorization._3DS)
                            .withContinueUrl(ContinueUrls.PAYMENT_FINISHED_CONTINUE_URL)
                            .withExtOrderId(uuid)
                            .withLink(response.redirectUri)
                            .build()
                        WebPaymentService.pay(requireActivity(), authDetails)
                    } else {
                        paymentSuccess()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Results with any other request code are ignored here.
     */
    fun onPaymentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // result of WebPaymentService.pay
        if (requestCode == 501) {
            Timber.d("paymentDetails: $data")
            // A missing Intent is treated as a failed payment.
            data?.let {
                webPaymentResult(WebPaymentService.extractPaymentResult(it))
            } ?: run {
                paymentFailed()
            }
        }
    }

    private fun webPaymentResult(result: PaymentDetails?) {
        // A null result or status leaves everything unchanged: nothing is reported and the loading
        // state is not touched.
        result?.webPaymentStatus?.let {
            when (it) {
                WebPaymentStatus.CANCEL_PAYMENT,
                WebPaymentStatus.PAYMENT_ERROR,
                WebPaymentStatus.SSL_VALIDATION_ERROR -> {
                    paymentFailed()
                }
                WebPaymentStatus.SUCCESS -> {
                    paymentSuccess()
                }
                WebPaymentStatus.WARNING_CONTINUE_CVV -> {
                    // The CVV step needs the redirect URI from the create-payment response;
                    // without it the payment is reported as failed.
                    currentRedirectUri?.let { redirectUri ->
                        CvvValidationService.validateCvv(
                            requireActivity(),
                            AuthorizationDetails.Builder()
                                .withLink(redirectUri)
                                .build(),
                            object : CvvValidationListener {
                                override fun onValidationCompleted(paymentStatus: CvvPaymentStatus) {
                                    // Only cancel, error and success are acted on; any other CVV
                                    // status is ignored.
                                    when (paymentStatus) {
                                        CvvPaymentStatus.CANCEL_PAYMENT,
                                        CvvPaymentStatus.PAYMENT_ERROR -> {
                                            paymentFailed()
                                        }
                                        CvvPaymentStatus.SUCCESS -> {
                                            paymentSuccess()
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            })
                    } ?: run {
                        paymentFailed()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun paymentSuccess() {
        // Waits for resumed before reporting, so a result that arrives while the fragment is
        // paused reaches the view model only after the next onResume. If the fragment is destroyed
        // first, the coroutine is cancelled and nothing is reported.
        uiScope.launch {
            resumed.await()
            orderStep2ViewModel.paymentSuccess()
        }
    }

    private fun paymentFailed() {
        // Same resume gating as paymentSuccess. Unlike the other failure paths, it calls the view
        // model without an error message.
        uiScope.launch {
            resumed.await()
            orderStep2ViewModel.paymentFailed()
        }
    }
}
