// Stand-in for the PayU SDK's CVV check (payment_add_card_module.service.CvvValidationService): no
// card can be charged here, so it answers on the main thread CANCEL_PAYMENT (unpaid) unless a
// test set BillingStandIn.paid, then SUCCESS.
package com.payu.android.front.sdk.payment_add_card_module.service

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.payu.android.front.sdk.BillingStandIn
import com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view.CvvValidationListener
import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails

object CvvValidationService {
    @JvmStatic
    fun validateCvv(
        activity: Activity,
        authorizationDetails: AuthorizationDetails,
        listener: CvvValidationListener
    ) {
        val status = if (BillingStandIn.paid) CvvPaymentStatus.SUCCESS else CvvPaymentStatus.CANCEL_PAYMENT
        Handler(Looper.getMainLooper()).post { listener.onValidationCompleted(status) }
    }
}
