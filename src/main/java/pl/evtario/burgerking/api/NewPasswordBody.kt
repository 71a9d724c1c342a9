/*
 * Holds three required strings: a token, a new password and its repeat.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewPasswordBody(
  val token: String,
  val newPassword: String,
  val repeatNewPassword: String
)
