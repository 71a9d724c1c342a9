package pl.evtario.burgerking.repository

/**
 * Holds no state; restaurant and delivery type are read only when fetch runs.
 */
class MenuCacheRequest(private val repository: RestaurantRepository) {
    // Falls back to the default menu when there is no current restaurant or no menu response
    suspend fun fetch() = repository.currentRestaurant?.let {
        repository.restaurantService.getMenuById(
            it.id,
            repository.currentDeliveryType
        )
    } ?: repository.restaurantService.getDefaultMenu(repository.currentDeliveryType)
}
