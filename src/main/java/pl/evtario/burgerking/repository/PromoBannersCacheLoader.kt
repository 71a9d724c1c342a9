/*
 * Each call to load builds a new PromoBannersCacheRequest and runs its fetch inside safeExecute.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.safeExecute

class PromoBannersCacheLoader(private val repository: RestaurantRepository) {
    suspend fun load() = safeExecute { PromoBannersCacheRequest(repository).fetch() }
}
