// Stand-in for the PayU SDK's web payment (payment_library_webview_module.web.service.WebPaymentService):
// `pay` starts WebPaymentActivity for result (request code 501) on the given activity; the result
// comes back through that activity's onActivityResult, where extractPaymentResult reads it.
package com.payu.android.front.sdk.payment_library_webview_module.web.service

import android.app.Activity
import android.content.Intent
import com.payu.android.front.sdk.payment_library_core_android.events.AuthorizationDetails
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.event.PaymentDetails

object WebPaymentService {
    const val REQUEST_CODE = 501
    internal const val EXTRA_LINK = "payu.link"
    internal const val EXTRA_CONTINUE_URL = "payu.continueUrl"
    internal const val EXTRA_EXT_ORDER_ID = "payu.extOrderId"
    internal const val EXTRA_TYPE = "payu.authorizationType"
    internal const val EXTRA_STATUS = "payu.webPaymentStatus"

    @JvmStatic
    fun pay(activity: Activity, authorizationDetails: AuthorizationDetails) {
        // The link, continue URL and type go into extras that WebPaymentActivity here never reads,
        // unlike the PayU SDK, which opens the link in its payment web view.
        val intent = Intent(activity, WebPaymentActivity::class.java)
            .putExtra(EXTRA_LINK, authorizationDetails.link)
            .putExtra(EXTRA_CONTINUE_URL, authorizationDetails.continueUrl)
            .putExtra(EXTRA_EXT_ORDER_ID, authorizationDetails.extOrderId)
            .putExtra(EXTRA_TYPE, authorizationDetails.authorizationType?.name)
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    @JvmStatic
    fun extractPaymentResult(intent: Intent): PaymentDetails? {
        val status = intent.getStringExtra(EXTRA_STATUS) ?: return null
        return PaymentDetails(
            WebPaymentStatus.values().firstOrNull { it.name == status },
            intent.getStringExtra(EXTRA_EXT_ORDER_ID)
        )
    }
}
