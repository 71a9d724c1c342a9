/*
 * Carries the single token string parsed from a JSON response.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    val accesToken: String,
)
