/*
 * Error response body holding an optional list of per-field errors.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorBaseResponse(
  @Json(name = "fieldErrors")
  val fieldErrors: List<FieldErrors>?
)
