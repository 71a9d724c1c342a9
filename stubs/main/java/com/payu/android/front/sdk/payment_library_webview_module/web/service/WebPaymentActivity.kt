// Stand-in for the PayU SDK's payment web view screen: no bank page can be had, so it answers at
// once — CANCEL_PAYMENT (unpaid) unless a test set BillingStandIn.paid, then SUCCESS — and finishes.
// Declared in the app's manifest, as the SDK's own screen would be.
package com.payu.android.front.sdk.payment_library_webview_module.web.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.payu.android.front.sdk.BillingStandIn
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus

class WebPaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = if (BillingStandIn.paid) WebPaymentStatus.SUCCESS else WebPaymentStatus.CANCEL_PAYMENT
        setResult(
            if (status == WebPaymentStatus.SUCCESS) RESULT_OK else RESULT_CANCELED,
            Intent()
                .putExtra(WebPaymentService.EXTRA_STATUS, status.name)
                .putExtra(
                    WebPaymentService.EXTRA_EXT_ORDER_ID,
                    intent.getStringExtra(WebPaymentService.EXTRA_EXT_ORDER_ID)
                )
        )
        finish()
    }
}
