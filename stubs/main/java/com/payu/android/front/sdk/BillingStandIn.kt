// Stand-in switch for the PayU SDK (com.payu.android.front.sdk), which is not served. This is a
// billing stand-in: every web payment (PBL, 3DS) and CVV check answers unpaid — cancelled — unless
// a test sets `paid` to true. Nothing in the app sets it.
package com.payu.android.front.sdk

object BillingStandIn {
    @JvmStatic
    @Volatile
    var paid: Boolean = false
}
