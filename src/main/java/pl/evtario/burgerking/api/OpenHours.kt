/*
 * Holds the openFrom and openTo strings that OpenHoursJsonAdapter decodes.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenHours(
  val openFrom: String,
  val openTo: String
)
