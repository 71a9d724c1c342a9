/*
 * Channel settings whose meal preparation time defaults to zero when not given.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultRestaurantChannel(
  val prepareMealTime: Int = 0
)
