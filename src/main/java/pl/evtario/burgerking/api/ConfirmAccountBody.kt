/*
 * Request body carrying a single required uuid string.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAccountBody(val uuid: String)
