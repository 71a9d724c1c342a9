/*
 * Wraps the user profile under a single required profile key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserDataResponse(
    val profile: GetUserData
)
