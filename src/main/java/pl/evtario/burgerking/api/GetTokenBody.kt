/*
 * Request body carrying a device identifier, whose two source fields default when omitted.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTokenBody(
    val deviceUuid: String,
    val deviceUuidSource: String = "FINGERPRINT",
    val source: String = "MOBILE_PH_ANDROID"
)
