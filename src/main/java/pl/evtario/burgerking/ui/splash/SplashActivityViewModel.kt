/*
 * Answers whether the restaurant repository currently holds a selected restaurant, returning true
 * only when it is non-null.
 */
package pl.evtario.burgerking.ui.splash

import androidx.lifecycle.ViewModel
import pl.evtario.burgerking.repository.RestaurantRepository

class SplashActivityViewModel(
        private val restaurantRepository: RestaurantRepository
) : ViewModel() {


    fun canShowThisScreen(): Boolean {
        return restaurantRepository.currentRestaurant != null
    }
}
