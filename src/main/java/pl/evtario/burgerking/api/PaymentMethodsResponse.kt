/*
 * Response listing pay-by-link options and saved card tokens, both as non-null lists.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodsResponse(
    val payByLinks: List<PayByLink>,
    val cardTokens: List<CardTokens>,
)
