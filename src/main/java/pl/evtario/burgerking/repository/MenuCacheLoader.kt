/*
 * Each call to load builds a new MenuCacheRequest and runs its fetch inside safeExecute.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.safeExecute

class MenuCacheLoader(private val repository: RestaurantRepository) {
    suspend fun load() = safeExecute { MenuCacheRequest(repository).fetch() }
}
