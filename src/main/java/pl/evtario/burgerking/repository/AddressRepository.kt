/*
 * Provides address lookups and keeps the user's current address. Each suspend method passes its
 * arguments unchanged to AddressService and returns the raw Retrofit Response, so callers must
 * check success and body themselves. currentAddress is read from AddressStore when the repository
 * is built, and each non-null assignment updates it in memory and writes it back to the store.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.AddressService
import pl.evtario.burgerking.api.AddressesResponse
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.HouseNo
import pl.evtario.burgerking.api.Street
import pl.evtario.burgerking.crypto.AddressStore
import retrofit2.Response

class AddressRepository(
    private val addressService: AddressService,
    private val addressStore: AddressStore,
) {
    // Cached copy of the stored address; null assignments are ignored
    var currentAddress: ApiAddress? = addressStore.loadState()
        set(value) {
            // Only non-null values reach the field and the store, so once currentAddress holds an
            // address it can never become null again.
            if (value != null) {
                field = value
                addressStore.saveState(value)
            }
        }

    suspend fun fetchAddress(query: String): Response<List<ApiAddress>> {
        return addressService.getAddress(query)
    }

    suspend fun getAddressBySingleString(query: String): Response<AddressesResponse> {
        return addressService.getAddressBySingleString(query)
    }

    /**
     * Overload by coordinates: longitude comes before latitude, the same order getAddressByLngLat
     * receives them.
     */
    suspend fun fetchAddress(
        longitude: Double,
        latitude: Double,
    ): Response<AddressesResponse> {
        return addressService.getAddressByLngLat(longitude, latitude)
    }

    /**
     * When no house number is passed, "1" is sent, so a correction can run with only a city and a
     * street.
     */
    suspend fun correctAddress(
        city: String,
        street: String,
        houseNumber: String = "1",
    ): Response<AddressesResponse> {
        return addressService.correctAddress(
            city,
            street,
            houseNumber,
        )
    }

    suspend fun getSuggestedStreets(
        query: String,
        city: String,
    ): Response<List<Street>> {
        return addressService.getSuggestedStreets(
            query,
            city,
        )
    }

    /**
     * Suggestions for the query are narrowed to the given city and street.
     */
    suspend fun getHouseNumber(
        query: String,
        city: String,
        street: String,
    ): Response<List<HouseNo>> {
        return addressService.getHouseNumber(
            query,
            city,
            street,
        )
    }
}
