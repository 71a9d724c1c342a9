/*
 * Fetches favourites for the given restaurant under the repository's current delivery type,
 * wrapped in safeExecute.
 */
package pl.evtario.burgerking.repository

import kotlinx.coroutines.Deferred
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.api.safeExecute

suspend fun RestaurantRepository.getFavouritesLet(
    restaurant: Restaurant,
    menuJob: Deferred<*>
) = safeExecute { restaurantService.getFavourites(currentDeliveryType, restaurant.id) }
