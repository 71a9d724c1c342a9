/*
 * Holds the email and password sent as JSON, with Moshi generating its adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginBody(
    val email: String,
    val password: String,
)
