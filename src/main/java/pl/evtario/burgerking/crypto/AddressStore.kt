/*
 * Saves and loads a single ApiAddress, returning null when none is read.
 */
package pl.evtario.burgerking.crypto

import pl.evtario.burgerking.api.ApiAddress

interface AddressStore {

    fun loadState(): ApiAddress?

    fun saveState(address: ApiAddress)

}
