/*
 * Pairs a restaurant id with a public code; Moshi generates its adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeRequest(
        val restaurantId: Int,
        val publicCode: String,
)
