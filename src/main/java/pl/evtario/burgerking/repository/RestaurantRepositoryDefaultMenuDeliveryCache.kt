/*
 * Fetches the default menu for DeliveryType.DELIVERY from restaurantService, wrapped in
 * safeExecute.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.safeExecute

suspend fun RestaurantRepository.defaultMenuDeliveryCache() = safeExecute { restaurantService.getDefaultMenu(DeliveryType.DELIVERY) }
