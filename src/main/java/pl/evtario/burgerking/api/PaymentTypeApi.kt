/*
 * Enumerates payment types read from JSON through a Moshi enum adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.adapters.EnumJsonAdapter

enum class PaymentTypeApi {
    CARD_ONLINE,

    ONLINE,

    CASH,

    CARD_DEL,

    TRANSFER,

    WEBPAYMENT,

    UNKNOWN;

    companion object {
        fun adapter(): EnumJsonAdapter<PaymentTypeApi> {
            // Unrecognised names decode to UNKNOWN rather than throwing.
            return EnumJsonAdapter.create(PaymentTypeApi::class.java).withUnknownFallback(PaymentTypeApi.UNKNOWN)
        }
    }
}
