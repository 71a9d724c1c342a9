// Stand-in for the PayU SDK's web payment outcome (payment_library_webview_module.web.authorization.WebPaymentStatus).
package com.payu.android.front.sdk.payment_library_webview_module.web.authorization

enum class WebPaymentStatus { SUCCESS, CANCEL_PAYMENT, PAYMENT_ERROR, SSL_VALIDATION_ERROR, WARNING_CONTINUE_CVV }
