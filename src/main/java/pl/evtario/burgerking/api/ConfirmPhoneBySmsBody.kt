/*
 * Request body pairing an email address with a code, both required strings.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmPhoneBySmsBody(val emailAddress: String, val code: String)
