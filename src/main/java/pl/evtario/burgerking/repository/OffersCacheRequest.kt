/*
 * Fetches offers from the promotions service, without any restaurant or delivery type.
 */
package pl.evtario.burgerking.repository

class OffersCacheRequest(private val repository: RestaurantRepository) {
    suspend fun fetch() = repository.promotionsService.getOffers()
}
