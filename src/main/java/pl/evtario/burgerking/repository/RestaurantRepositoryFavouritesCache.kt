/*
 * Fetches favourites for the repository's current delivery type and current restaurant.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.safeExecute

suspend fun RestaurantRepository.favouritesCache() =
    safeExecute {
        restaurantService.getFavourites(
            currentDeliveryType,
            currentRestaurant!!.id
        )
    }
