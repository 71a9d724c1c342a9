/*
 * A reply carrying a message and a success flag, which Moshi reads through
 * SimpleResponseJsonAdapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleResponse(val message: String, val isSuccess: Boolean)
