package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * A saved card of the PayU payment methods; every field is required.
 */
@JsonClass(generateAdapter = true)
data class CardTokens(
    val cardExpirationYear: String,
    val cardExpirationMonth: String,
    val cardNumberMasked: String,
    val cardScheme: String,
    val value: String,
    val brandImageUrl: String,
    val preferred: Boolean,
    val status: String
)
