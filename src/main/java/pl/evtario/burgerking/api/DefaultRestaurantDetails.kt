/*
 * Holds channel settings for each DeliveryType, read and written through Moshi.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DefaultRestaurantDetails(
  val channels: Map<DeliveryType, DefaultRestaurantChannel>
)
