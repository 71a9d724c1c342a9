/*
 * Loads one restaurant's details and the restaurant list at the same time, then publishes the
 * combined item through LiveData for the details screen. getDistance, getFiltersIcons and
 * chooseRestaurant all read that published item, so before a successful load they return null, an
 * empty list or false. Failures are sent as one-shot errorEvent messages instead of being kept as
 * state. Choosing a restaurant stores it in the repository as a takeout order, then empties the
 * basket and the repository caches.
 */
package pl.evtario.burgerking.ui.restaurant.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.binders.IconScreenItem
import pl.evtario.util.AndroidResources
import pl.evtario.util.NavigationHelper

class RestaurantDetailsViewModel(
    private val resources: AndroidResources,
    val restaurantRepository: RestaurantRepository
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val errorEvent = LiveEvent<String>()
    val restaurantDetail = MutableLiveData<RestaurantDetailsScreenItem>()
    /**
     * This is the repository's own basket flag, so the screen sees the same basket state as the
     * repository.
     */
    val isBasketEmpty = restaurantRepository.isBasketEmpty;

    fun getRestaurantDetail(restaurantId: Int) {

        viewModelScope.launch {
            // Restaurant list and restaurant details are fetched in parallel
            val restaurantsResponse = async { safeExecute { restaurantRepository.getRestaurants() } }
            val restaurantDetailResponse =
                async { safeExecute { restaurantRepository.getRestaurantById(restaurantId) } }

            // Both requests finish before either result is read, so neither getCompleted call can
            // throw for an unfinished job.
            awaitAll(restaurantsResponse, restaurantDetailResponse)
            val restaurantsResponse_complete = restaurantsResponse.getCompleted()
            val restaurantDetailResponse_complete = restaurantDetailResponse.getCompleted()

            val detailsResponse = restaurantDetailResponse_complete
            val restaurants = restaurantsResponse_complete

            // The item is built only when both requests returned data. Its restaurantInfo can
            // still be null if no list entry matches the id.
            if (detailsResponse.data != null && restaurants.data != null) {
                restaurantDetail.value = RestaurantDetailsScreenItem(
                    detailsResponse.data,
                    restaurants.data.getInfoById(restaurantId)
                )
            } else {
                // Gathers the message of each response that has an error, one per line, so if both
                // requests fail the user sees two lines.
                val errorMessage = listOf(detailsResponse, restaurants)
                    .mapNotNull {
                        if (it.error != null) {
                            it.errorMessageWithCode
                        } else null
                    }.joinToString("\n") { it.message }

                errorEvent.postValue(errorMessage)
            }
        }
    }

    fun getDistance(location: Location): Float? {
        // The coordinates are held as strings. A missing detail, missing info or unparsable value
        // makes the method return null.
        val restaurantLat = restaurantDetail.value?.restaurantInfo?.geoLat?.toDoubleOrNull()
        val restaurantLng = restaurantDetail.value?.restaurantInfo?.geoLng?.toDoubleOrNull()

        if (restaurantLat != null && restaurantLng != null) {
            // The helper's result is scaled by 0.001, so 2500 becomes 2.5.
            return (NavigationHelper.distance(
                location.latitude,
                location.longitude,
                restaurantLat,
                restaurantLng
            ) * 0.001f)
        }
        return null
    }

    fun chooseRestaurant(): Boolean {
        // Details exist only after a successful load. Without them the method falls through to the
        // generic error and returns false.
        restaurantDetail.value?.restaurantDetailsResponse?.details?.let {
            restaurantRepository.setRestaurantAndDeliveryType(
                it,
                DeliveryType.TAKEOUT
            )

            // clearBasket only launches a coroutine, so true can be returned before the basket is
            // empty. The cache clears below run at once.
            clearBasket()
            restaurantRepository.offersCache.clear()
            restaurantRepository.menuCache.clear()
            restaurantRepository.couponsCache.clear()
            restaurantRepository.promoBannersCache.clear()
            return true

        }

        errorEvent.postValue(resources.getString(R.string.msg_error_unknown))
        return false
    }

    fun clearBasket() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so isLoading can be set directly. It
            // stays true while the repository call runs.
            isLoading.value = true

            restaurantRepository.clearBasket()

            isLoading.value = false
        }
    }

    fun getFiltersIcons(): List<IconScreenItem> {
        // Adds one icon for each true flag, always in this order. Without restaurant info the list
        // is empty.
        return buildList {
            restaurantDetail.value?.restaurantInfo?.let {
                if (it.isDriveThru()) add(IconScreenItem(R.drawable.ic_drive_thru))
                if (it.garden) add(IconScreenItem(R.drawable.ic_garden))
                if (it.twentyFourHoursOpen) add(IconScreenItem(R.drawable.ic_open24h))
                if (it.playground) add(IconScreenItem(R.drawable.ic_playground))
                if (it.wifi) add(IconScreenItem(R.drawable.ic_wifi))
                if (it.fillUp) add(IconScreenItem(R.drawable.ic_fillup))
                if (it.delivery) add(IconScreenItem(R.drawable.ic_delivery))
                if (it.takeaway) add(IconScreenItem(R.drawable.ic_takeaway))
                if (it.dineIn) add(IconScreenItem(R.drawable.ic_dine_in))
            }
        }
    }
}
