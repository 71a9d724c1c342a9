/*
 * Fetches coupons from promotionsService through safeExecute, as a RestaurantRepository extension.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.safeExecute

suspend fun RestaurantRepository.couponsCache() = safeExecute { promotionsService.getCoupons() }
