/*
 * Wraps one integer id decoded by OpenRestaurantInfoJsonAdapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenRestaurantInfo(
  val id: Int
)
