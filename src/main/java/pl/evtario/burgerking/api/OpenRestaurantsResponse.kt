/*
 * Holds the decoded restaurant entries and looks them up by id.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenRestaurantsResponse(
  val restaurants: List<OpenRestaurantInfo>
) {

  /**
   * Returns the first entry with a matching id, or null when none matches.
   */
  fun getInfoById(restaurantId: Int) = restaurants.firstOrNull { it.id == restaurantId }
}
