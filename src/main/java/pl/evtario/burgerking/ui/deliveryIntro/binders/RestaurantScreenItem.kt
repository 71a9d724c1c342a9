package pl.evtario.burgerking.ui.deliveryIntro.binders

import kotlin.text.toDoubleOrNull
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLng
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.util.NavigationHelper

class RestaurantScreenItem(
    val restaurantInfo: RestaurantInfo,
    var deviceLocation: LatLng? = null,
) : TakeAwayIntroScreenItem {

    /**
     * Returns null when deviceLocation is null or either coordinate is missing or not a number
     * ("52.23" parses, "" does not). A NumberFormatException thrown inside the block also becomes
     * null.
     */
    fun getDistance(): Double? {
        return deviceLocation?.let {
            try {
                val restaurantAddressLat = restaurantInfo.geoLat?.toDoubleOrNull()
                val restaurantAddressLng = restaurantInfo.geoLng?.toDoubleOrNull()
                if (restaurantAddressLat != null && restaurantAddressLng != null) {
                    NavigationHelper.distance(
                        it.latitude,
                        it.longitude,
                        restaurantAddressLat,
                        restaurantAddressLng
                    ).toDouble()
                } else {
                    null
                }
            } catch (e: NumberFormatException) {
                null
            }
        }
    }

    /**
     * Gives the same result for a location the caller passes in, ignores deviceLocation, and has
     * no exception handling.
     */
    fun getDistance(location: LatLng?): Double? {
        if (location != null) {
            val restaurantAddressLat = restaurantInfo.geoLat?.toDoubleOrNull()
            val restaurantAddressLng = restaurantInfo.geoLng?.toDoubleOrNull()
            return if (restaurantAddressLat != null && restaurantAddressLng != null) {
                NavigationHelper.distance(
                    location.latitude,
                    location.longitude,
                    restaurantAddressLat,
                    restaurantAddressLng
                ).toDouble()
            } else {
                null
            }
        } else {
            return null
        }
    }
}
