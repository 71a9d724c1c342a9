/*
 * Holds one restaurant's display data for RestaurantAddressView, which reads the name and address
 * parts, and converts it back into the api Restaurant type. The four booleans after delivery
 * default to false.
 */
package pl.evtario.burgerking.view

import pl.evtario.burgerking.api.Filter
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.api.RestaurantOpenHours

/**
 * DTO class for creating and settings data to [RestaurantAddressView]
 */
data class RestaurantAddressScreenItem(
    val id: Int,
    val name: String,
    val address: String,
    val telephoneNr: String?,
    val addressStreet: String,
    val addressStreetNo: String,
    val addressPostalCode: String,
    val addressCity: String,
    val filters: List<Filter>?,
    val openHours: List<RestaurantOpenHours>,
    val delivery: Boolean,
    val takeaway: Boolean = false,
    val dineIn: Boolean = false,
    val takeout: Boolean = false,
    val closeAllDay: Boolean = false
){

    /**
     * Function used for converting [RestaurantAddressScreenItem] to variable of type [Restaurant]
     */
    fun toRestaurant(): Restaurant{
        // Passes id and name by position and the other fields by name; address and telephoneNr are
        // not passed, so this call sets no values for them.
        return Restaurant(
            id,
            name,
            addressCity = addressCity,
            addressStreet = addressStreet,
            addressStreetNo = addressStreetNo,
            addressPostalCode = addressPostalCode,
            openHours = openHours,
            delivery = delivery,
            takeaway = takeaway,
            dineIn = dineIn,
            takeout = takeout,
            closeAllDay = closeAllDay,
            filters = filters
        )
    }
}
