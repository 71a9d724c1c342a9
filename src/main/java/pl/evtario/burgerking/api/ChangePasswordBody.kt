/*
 * Carries three password strings that ChangePasswordBodyJsonAdapter turns into and out of JSON.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordBody(val currentPassword: String, val newPassword: String, val repeatPassword: String)
