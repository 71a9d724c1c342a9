/*
 * Fetches the default menu for DeliveryType.TAKEOUT from restaurantService, wrapped in
 * safeExecute.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.safeExecute

suspend fun RestaurantRepository.defaultMenuTakeoutCache() = safeExecute { restaurantService.getDefaultMenu(DeliveryType.TAKEOUT) }
