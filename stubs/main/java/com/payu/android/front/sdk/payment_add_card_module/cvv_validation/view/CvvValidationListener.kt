// Stand-in for the PayU SDK's CVV check listener (payment_add_card_module.cvv_validation.view.CvvValidationListener).
package com.payu.android.front.sdk.payment_add_card_module.cvv_validation.view

import com.payu.android.front.sdk.payment_add_card_module.status.CvvPaymentStatus

interface CvvValidationListener {
    fun onValidationCompleted(paymentStatus: CvvPaymentStatus)
}
