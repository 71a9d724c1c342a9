// Stand-in for the PayU SDK's CVV check outcome (payment_add_card_module.status.CvvPaymentStatus).
package com.payu.android.front.sdk.payment_add_card_module.status

enum class CvvPaymentStatus { SUCCESS, CANCEL_PAYMENT, PAYMENT_ERROR }
