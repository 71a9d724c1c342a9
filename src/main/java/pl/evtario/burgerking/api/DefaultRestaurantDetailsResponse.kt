/*
 * Wraps DefaultRestaurantDetails under a single "details" JSON field.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultRestaurantDetailsResponse(
    val details: DefaultRestaurantDetails
)
