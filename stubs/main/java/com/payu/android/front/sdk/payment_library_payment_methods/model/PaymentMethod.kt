// Stand-in for the PayU SDK's payment method (payment_library_payment_methods.model.PaymentMethod):
// one method the user can pick; `value` is what the order's payment is created with.
package com.payu.android.front.sdk.payment_library_payment_methods.model

data class PaymentMethod(
    val paymentType: PaymentType,
    val value: String,
    val name: String,
    val brandImageUrl: String?,
    val status: String?,
    val preferred: Boolean = false
) {
    /** Whether the method can be picked now (PayU marks usable ones ENABLED or ACTIVE). */
    val isEnabled: Boolean
        get() = status == null || status == "ENABLED" || status == "ACTIVE"
}
