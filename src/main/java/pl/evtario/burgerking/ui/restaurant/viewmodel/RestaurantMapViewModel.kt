/*
 * Backs a restaurant map and list screen: it loads every restaurant when created, keeps the raw
 * list privately and publishes derived screen items through LiveData. A text query and a set of
 * feature filters narrow that list, and the result is sorted by distance. The stored user location
 * is captured into each item at the moment items are built, so later location updates only show up
 * after the list is rebuilt. Picking a restaurant loads its details, stores them with a takeout
 * delivery type and navigates onward.
 */
package pl.evtario.burgerking.ui.restaurant.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import me.norvetia.supasin.android.libraries.kits.maps.MapKit
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLng
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLngBounds
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.navigation.MainActivityAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterType
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.util.AndroidResources
import pl.evtario.util.NavigationHelper

class RestaurantMapViewModel(
    private val resources: AndroidResources,
    val restaurantRepository: RestaurantRepository,
    val customNavigator: CustomNavigator
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val restaurantsScreenItems: MutableLiveData<List<RestaurantScreenItem>> = MutableLiveData()
    var boundsForAllRestaurant: Boolean = true
    var lastUserKnownLocationGoogle: LatLng? = null
    /**
     * Starts empty but can become null when a successful response carries no restaurant list;
     * every derived list then becomes null too, because each step uses safe calls.
     */
    private var restaurants: List<RestaurantInfo>? = emptyList()
    /**
     * Assigning this does not refilter anything; it only takes effect the next time
     * filterRestaurant runs, through clearFilters or filterRestaurantFilters. An empty query
     * matches every restaurant, since contains("") is always true.
     */
    var filterQuery: String = ""
    /**
     * Active feature filters, combined with AND. Being a set, adding an already active type or
     * removing an absent one changes nothing.
     */
    val filters = LinkedHashSet<FilterType>()

    init {
        // Loading begins as soon as the ViewModel is created, so observers may first see isLoading
        // set to true.
        fetchRestaurants()
    }

    fun fetchRestaurants() {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute { restaurantRepository.getRestaurants() }
            isLoading.value = false
            // On success, the items are built without the current query and filters and without
            // sorting, so any earlier filtering is replaced until a filter change runs again.
            if (response.data != null) {
                restaurants = response.data?.restaurants
                restaurantsScreenItems.value = response.data?.restaurants?.map {
                    RestaurantScreenItem(
                        restaurantInfo = it,
                        deviceLocation = lastUserKnownLocationGoogle,
                    )
                }
            } else {
                // Uses postValue rather than direct assignment, so observers receive the error
                // later, on the main thread.
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun clearFilters() {
        filters.clear()
        filterRestaurant()
    }

    fun filterRestaurantFilters(filter: FilterScreenItem) {
        if (filter.active) {
            filters.add(filter.filterType)
        } else {
            filters.remove(filter.filterType)
        }
        filterRestaurant()
    }

    /**
     * Ignores both the text query and the feature filters. It rebuilds items for all restaurants
     * with the current location and sorts them by their distance.
     */
    fun getClosestRestaurants() {
        restaurantsScreenItems.value = restaurants
            ?.map {
                RestaurantScreenItem(
                    restaurantInfo = it,
                    deviceLocation = lastUserKnownLocationGoogle,
                )
            }
            ?.sortedBy { it.getDistance() }
    }

    /**
     * Runs in this order: case-insensitive text match on city, postal code or street, then
     * building the items, then the feature filters, then sorting by distance. For example, the
     * query "war" keeps a restaurant whose city is "Warszawa".
     */
    private fun filterRestaurant() {
        restaurantsScreenItems.value = restaurants
            ?.filter {
                it.addressCity.contains(filterQuery, true) ||
                        it.addressPostalCode.contains(filterQuery, true) ||
                        it.addressStreet.contains(filterQuery, true)
            }
            ?.map {
                RestaurantScreenItem(it, lastUserKnownLocationGoogle)
            }
            ?.filter {
                isRestaurantMatchFilters(it)
            }
            ?.sortedBy { it.getDistance() }
    }

    private fun isRestaurantMatchFilters(currentRestaurant: RestaurantScreenItem): Boolean {
        val restaurantData = currentRestaurant.restaurantInfo

        // all() returns true for an empty set, so with no active filters every restaurant passes.
        // With {WIFI, DRIVE_THRU}, a restaurant must have both features.
        return filters.all { type ->
            when (type) {
                FilterType.DRIVE_THRU -> restaurantData.isDriveThru()
                FilterType.OPEN24H -> restaurantData.twentyFourHoursOpen
                FilterType.PLAYGROUND -> restaurantData.playground
                FilterType.WIFI -> restaurantData.wifi
                FilterType.FILLUP -> restaurantData.fillUp
                FilterType.DELIVERY -> restaurantData.delivery
                FilterType.TAKEAWAY -> restaurantData.takeaway
                else -> true
            }
        }
    }

    /**
     * Stores the given position, then searches only the currently displayed items, which may
     * already be filtered. If there are no items, or the list is null, it returns the default box.
     * If no item has valid coordinates, minByOrNull still returns one of them at Float.MAX_VALUE,
     * and the box then contains only the user's point.
     */
    fun getClosestRestaurantBoundingBoxGoogle(latitude: Double, longitude: Double): LatLngBounds {
        this.lastUserKnownLocationGoogle = MapKit.newLatLng(latitude, longitude)
        val closest = restaurantsScreenItems.value?.minByOrNull {
            val restaurantLat = it.restaurantInfo.geoLat?.toDoubleOrNull()
            val restaurantLng = it.restaurantInfo.geoLng?.toDoubleOrNull()
            // Restaurants without valid coordinates are treated as farthest away
            if (restaurantLat != null && restaurantLng != null) {
                NavigationHelper.distance(latitude, longitude, restaurantLat, restaurantLng)
            } else {
                Float.MAX_VALUE
            }
        }
        return if (closest != null) {
            // The box always includes the user; the restaurant point is added only when both
            // coordinate strings parse as doubles.
            val latLngBoundsBuilder = MapKit.newLatLngBoundsBuilder().apply {
                include(MapKit.newLatLng(latitude, longitude))
                val lat = closest.restaurantInfo.geoLat?.toDoubleOrNull()
                val lng = closest.restaurantInfo.geoLng?.toDoubleOrNull()
                if (lat != null && lng != null) {
                    include(MapKit.newLatLng(lat, lng))
                }
            }
            latLngBoundsBuilder.build()
        } else {
            Const.DEFAULT_BOUNDING_BOX
        }
    }

    /**
     * Builds a new list on each call, with the seven filter types in a fixed order and all of them
     * inactive. Callers must track which ones are active and report them back through
     * filterRestaurantFilters.
     */
    fun getAvailableFilters(context: Context): ArrayList<FilterScreenItem> {
        val result = ArrayList<FilterScreenItem>()
        result.add(
            FilterScreenItem(
                R.drawable.ic_drive_thru,
                FilterType.DRIVE_THRU,
                context.getString(R.string.restaurant_filter_drive_thru),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_open24h,
                FilterType.OPEN24H,
                context.getString(R.string.restaurant_filter_24h_open),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_playground,
                FilterType.PLAYGROUND,
                context.getString(R.string.restaurant_filter_playground),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_wifi,
                FilterType.WIFI,
                context.getString(R.string.restaurant_filter_wifi),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_fillup,
                FilterType.FILLUP,
                context.getString(R.string.restaurant_filter_fill_up),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_delivery,
                FilterType.DELIVERY,
                context.getString(R.string.restaurant_filter_delivery),
                active = false,
            )
        )
        result.add(
            FilterScreenItem(
                R.drawable.ic_takeaway,
                FilterType.TAKEAWAY,
                context.getString(R.string.order_selection_order_dine_in_label),
                active = false,
            )
        )
        return result
    }


    /**
     * Loads full details by id, because the list entry is not what gets stored. The delivery type
     * is always TAKEOUT. The intro flow goes to the main activity; otherwise the user goes to
     * delivery method selection.
     */
    fun chooseRestaurant(restaurantInfo: RestaurantInfo, isIntroActivity: Boolean) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute { restaurantRepository.getRestaurantById(restaurantInfo.id) }
            val details = response.data?.details
            if (details != null) {
                restaurantRepository.setRestaurantAndDeliveryType(details, DeliveryType.TAKEOUT)
                if (isIntroActivity) {
                    customNavigator.execute(MainActivityAction())
                } else {
                    customNavigator.execute(DeliveryMethodAction())
                }
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
            // Placed after both branches, so the loading state is cleared on success and on
            // failure alike. On success this happens after navigation has been requested.
            isLoading.value = false
        }
    }
}
