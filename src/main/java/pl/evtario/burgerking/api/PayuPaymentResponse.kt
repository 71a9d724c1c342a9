/*
 * Payment-creation reply; redirectUri is nullable, so callers must handle its absence.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayuPaymentResponse(
    val redirectUri: String?,
    val authNeeded: Boolean
)
