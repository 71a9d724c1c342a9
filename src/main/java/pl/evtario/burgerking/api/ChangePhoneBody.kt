/*
 * Request body holding a phone number, an optional app token and agreements.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePhoneBody(val phoneNumber: String, val appToken: String?, val agreements: Agreements)
