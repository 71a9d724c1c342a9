// Stand-in for the PayU SDK's authorization request (payment_library_core_android.events.AuthorizationDetails):
// what the web payment or CVV check is for.
package com.payu.android.front.sdk.payment_library_core_android.events

class AuthorizationDetails private constructor(
    val authorizationType: PaymentAuthorization?,
    val continueUrl: String?,
    val extOrderId: String?,
    val link: String?
) {
    class Builder {
        private var authorizationType: PaymentAuthorization? = null
        private var continueUrl: String? = null
        private var extOrderId: String? = null
        private var link: String? = null

        fun withAuthorizationType(type: PaymentAuthorization) = apply { authorizationType = type }
        fun withContinueUrl(url: String?) = apply { continueUrl = url }
        fun withExtOrderId(id: String?) = apply { extOrderId = id }
        fun withLink(link: String?) = apply { this.link = link }

        fun build() = AuthorizationDetails(authorizationType, continueUrl, extOrderId, link)
    }
}
