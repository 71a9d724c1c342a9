// Stand-in for the PayU SDK's merchant hook (payment_method.internal.providers.PaymentMethodActions):
// the app's subclass supplies the payment methods and POS id. The PaymentChooserWidget makes it
// from the class named by the application meta-data PaymentMethodActions.META_DATA_KEY.
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers

import android.content.Context
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PaymentMethodsCallback
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PosIdListener
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod

abstract class PaymentMethodActions(protected val context: Context) {

    abstract fun providePaymentMethods(paymentMethodsCallback: PaymentMethodsCallback)

    abstract fun providePosId(posIdListener: PosIdListener)

    abstract fun onPaymentMethodRemoved(paymentMethod: PaymentMethod)

    companion object {
        const val META_DATA_KEY = "payu_payment_methods_fully_qualified_name"
    }
}
