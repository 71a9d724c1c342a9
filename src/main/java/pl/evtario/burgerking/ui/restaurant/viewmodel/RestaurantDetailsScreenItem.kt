/*
 * Pairs a restaurant's details response with its optional list entry for the details screen.
 */
package pl.evtario.burgerking.ui.restaurant.viewmodel

import pl.evtario.burgerking.api.RestaurantDetailsResponse
import pl.evtario.burgerking.api.RestaurantInfo

class RestaurantDetailsScreenItem(
    val restaurantDetailsResponse: RestaurantDetailsResponse,
    val restaurantInfo: RestaurantInfo?
)
