/*
 * Holds a single success flag, read from JSON through the Moshi adapter that the annotation
 * requests.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordResponse(val success: Boolean)
