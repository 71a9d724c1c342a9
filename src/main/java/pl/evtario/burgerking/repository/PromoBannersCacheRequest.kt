/*
 * Fetches promo banners from the promotions service for the repository's current delivery type.
 */
package pl.evtario.burgerking.repository

class PromoBannersCacheRequest(private val repository: RestaurantRepository) {
    suspend fun fetch() = repository.promotionsService.getPromoBanners(repository.currentDeliveryType)
}
