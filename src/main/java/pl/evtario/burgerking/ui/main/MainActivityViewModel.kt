/*
 * Decides whether the main screen may be shown, which holds only while the repository has a
 * current restaurant.
 */
package pl.evtario.burgerking.ui.main

import androidx.lifecycle.ViewModel

import pl.evtario.burgerking.repository.RestaurantRepository

class MainActivityViewModel(val restaurantRepository: RestaurantRepository) : ViewModel() {

    fun canShowMainScreen(): Boolean {
        return restaurantRepository.currentRestaurant != null
    }
}
