/*
 * Wraps the restaurant list; getInfoById returns the first entry with that id, or null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestaurantsResponse(
    val restaurants: List<RestaurantInfo>
) {
    fun getInfoById(restaurantId: Int) = restaurants.find { it.id == restaurantId }
}
