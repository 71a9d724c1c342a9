// Stand-in for the PayU SDK's POS id listener (payment_method.external.listener.PosIdListener).
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener

interface PosIdListener {
    fun onPosId(posId: String)
}
