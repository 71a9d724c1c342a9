/*
 * Saves and loads the restaurant repository state, returning null when none is read.
 */
package pl.evtario.burgerking.crypto

import pl.evtario.burgerking.repository.RestaurantRepository

interface RestaurantStore {

    fun loadState(): RestaurantRepository.State?

    fun saveState(state: RestaurantRepository.State)

}
