/*
 * Wraps an optional Restaurant under the key details, defaulting to null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantDetailsResponse(
        val details: Restaurant? = null
)
