// Stand-in for the PayU SDK's payment methods callback (payment_method.external.listener.PaymentMethodsCallback).
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener

import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod

interface PaymentMethodsCallback {
    fun onFetched(paymentMethods: List<PaymentMethod>)
}
