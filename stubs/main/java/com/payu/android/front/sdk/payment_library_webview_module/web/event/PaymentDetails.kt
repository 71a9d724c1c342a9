// Stand-in for the PayU SDK's web payment result (payment_library_webview_module.web.event.PaymentDetails).
package com.payu.android.front.sdk.payment_library_webview_module.web.event

import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus

data class PaymentDetails(val webPaymentStatus: WebPaymentStatus?, val extOrderId: String?)
