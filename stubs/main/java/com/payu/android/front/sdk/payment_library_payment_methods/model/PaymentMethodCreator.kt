// Stand-in for the PayU SDK's payment method builders (payment_library_payment_methods.model.PaymentMethodCreator):
// saved cards and pay-by-link banks (a pay-by-link valued "blik" is a BLIK payment).
package com.payu.android.front.sdk.payment_library_payment_methods.model

object PaymentMethodCreator {

    @JvmStatic
    fun cardBuilder() = CardBuilder()

    @JvmStatic
    fun pblBuilder() = PblBuilder()

    class CardBuilder internal constructor() {
        private var brandImageUrl: String? = null
        private var month = ""
        private var year = ""
        private var masked = ""
        private var scheme = ""
        private var value = ""
        private var preferred = false
        private var status: String? = null

        fun withBrandImageUrl(url: String?) = apply { brandImageUrl = url }
        fun withCardExpirationMonth(month: String) = apply { this.month = month }
        fun withCardExpirationYear(year: String) = apply { this.year = year }
        fun withCardNumberMasked(masked: String) = apply { this.masked = masked }
        fun withCardScheme(scheme: String) = apply { this.scheme = scheme }
        fun withValue(value: String) = apply { this.value = value }
        fun withPreferred(preferred: Boolean) = apply { this.preferred = preferred }
        fun withStatus(status: String?) = apply { this.status = status }

        fun build() = PaymentMethod(
            PaymentType.CARD, value, "$scheme $masked $month/$year", brandImageUrl, status, preferred
        )
    }

    class PblBuilder internal constructor() {
        private var brandImageUrl: String? = null
        private var name = ""
        private var value = ""
        private var status: String? = null

        fun withBrandImageUrl(url: String?) = apply { brandImageUrl = url }
        fun withName(name: String) = apply { this.name = name }
        fun withValue(value: String) = apply { this.value = value }
        fun withStatus(status: String?) = apply { this.status = status }

        fun build() = PaymentMethod(
            if (value == "blik") PaymentType.BLIK_GENERIC else PaymentType.PBL,
            value, name, brandImageUrl, status
        )
    }
}
