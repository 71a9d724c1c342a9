/*
 * Backs a take-away restaurant picker: it loads all restaurants once, narrows them by a city text
 * query and by toggled feature filters, and orders them by distance from a chosen address. The
 * result is published as screen items through LiveData. getRestaurants fills the
 * restaurantsFetched cache. Each later change to the query, the filter set or the chosen address
 * re-runs filterRestaurant over that cache without a new request. Address search is debounced
 * through one replaceable job. Choosing a restaurant reloads its details, rejects it when it is
 * closed all day or dine-in only, and otherwise stores it as a takeout choice and navigates.
 * Failures from every request are posted once through errorEvent.
 */
package pl.evtario.burgerking.ui.deliveryIntro.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.norvetia.supasin.android.libraries.kits.maps.MapKit
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLng
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryBackAction
import pl.evtario.burgerking.navigation.DeliveryTABackAction
import pl.evtario.burgerking.navigation.MainActivityAction
import pl.evtario.burgerking.navigation.MenuAction
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.FilterType
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.TakeAwayIntroScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.binders.TitleScreenItem
import pl.evtario.util.AndroidResources

class TakeAwayViewModel(
    private val resources: AndroidResources,
    private val restaurantRepository: RestaurantRepository,
    private val addressRepository: AddressRepository,
    private val customNavigator: CustomNavigator,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker
) : ViewModel() {

    /**
     * Each list published here starts with a TitleScreenItem holding the number of restaurant
     * items that follow it.
     */
    val restaurants = MutableLiveData<List<TakeAwayIntroScreenItem>>()
    /**
     * Stays null until the first successful getRestaurants; it holds the full list sorted by
     * addressCity, before any city or feature filtering.
     */
    var restaurantsFetched: List<RestaurantInfo>? = null
    private var lastUserKnownLocation: LatLng? = null
    /**
     * Set by sortRestaurantsByDistance; filterRestaurant sorts by distance to it, and
     * generateScreenItems copies it into each item's deviceLocation.
     */
    var filterLocation: LatLng? = null
    val addresses = MutableLiveData<List<ApiAddress>>()
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val sortAddress = MutableLiveData<ApiAddress>()
    val isLoading = MutableLiveData<Boolean>()
    val isSearchLoading = MutableLiveData<Boolean>()
    /**
     * Matched case-insensitively as a substring of each restaurant's addressCity.
     */
    var cityFilterQuery: String = ""
    /**
     * Being a set, toggling the same active type twice keeps one entry; a restaurant must satisfy
     * every type in it.
     */
    val filters = LinkedHashSet<FilterType>()
    /**
     * Each text search cancels the previous job before starting its own, so a superseded query
     * still in its delay never sends a request.
     */
    var loadAddressJob: Job = Job()

    /**
     * isLoading is cleared before the result is checked, so the spinner stops on both success and
     * failure; on failure the previous cache is kept.
     */
    fun getRestaurants() {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute { restaurantRepository.getRestaurants() }
            isLoading.value = false
            val restaurantsResponse = response.data
            if (restaurantsResponse != null) {
                restaurantsFetched =
                    restaurantsResponse.restaurants.sortedBy { it.addressCity }.toMutableList()

                filterRestaurant()
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    /**
     * Runs the pipeline over the cache: city substring, wrapping in RestaurantScreenItem, feature
     * filters, then distance sort; for example the query "war" keeps a restaurant in "Warszawa"
     * whatever the case of its letters.
     */
    fun filterRestaurant() {
        val filteredRestaurants = restaurantsFetched?.filter {
            it.addressCity.contains(cityFilterQuery, true)
        }?.map {
            RestaurantScreenItem(it, lastUserKnownLocation)
        }?.filter { isRestaurantMatchFilters(it) }
            ?.sortedBy { it.getDistance(filterLocation) }

        // A null cache becomes an empty list, so the screen still gets a title item with count 0.
        val screenItems = generateScreenItems(filteredRestaurants ?: emptyList())
        screenItems?.let { restaurants.value = it }
    }

    /**
     * Each coordinate is resolved separately: the flat lat/lng field first, then the nested
     * location, then 0.0.
     */
    fun sortRestaurantsByDistance(address: ApiAddress) {
        filterLocation = MapKit.newLatLng(
            address.lat ?: address.location?.latitude ?: 0.0,
            address.lng ?: address.location?.longitude ?: 0.0
        )
        filterRestaurant()
    }

    /**
     * Two-character queries wait 1000 ms and longer ones 250 ms before the request; empty or
     * one-character queries clear the suggestions without a request, e.g. "ab" waits 1000 ms,
     * "abc" 250 ms, "a" clears.
     */
    fun fetchAddress(query: String) {
        val delayTime = if (query.length < 3) 1000L else 250L
        if (query.length > 1) {
            loadAddressJob.cancel()
            loadAddressJob = viewModelScope.launch {
                isSearchLoading.value = true
                delay(delayTime)
                val response = safeExecute { addressRepository.getAddressBySingleString(query) }
                isSearchLoading.value = false
                val addressResponse = response.data
                if (addressResponse != null)
                    addresses.value = addressResponse.addresses
                else
                    errorEvent.postValue(response.errorMessageWithCode)
            }
        } else {
            addresses.value = emptyList()
        }
    }

    /**
     * Reverse lookup from coordinates; the repository call takes longitude before latitude, so the
     * arguments are swapped here. Results land in the same addresses LiveData as the text search,
     * but loading is shown through isLoading rather than isSearchLoading.
     */
    fun fetchAddress(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute { addressRepository.fetchAddress(longitude, latitude) }
            isLoading.value = false
            val addressResponse = response.data
            if (addressResponse != null)
                addresses.value = addressResponse.addresses
            else
                errorEvent.postValue(response.errorMessageWithCode)
        }
    }

    /**
     * apply returns the same list after writing filterLocation into each item's deviceLocation, so
     * the items are changed in place before the title is put in front.
     */
    private fun generateScreenItems(items: List<RestaurantScreenItem>): List<TakeAwayIntroScreenItem> {
        return listOf(TitleScreenItem(items.size)) + items.apply {
            forEach {
                it.deviceLocation = filterLocation
            }
        }
    }

    /**
     * Adds or removes the chip's type according to its active flag, then re-filters the cached
     * list at once.
     */
    fun filterRestaurantFilters(filter: FilterScreenItem) {
        // dodawanie jeśli filter aktywny lub usuwanie z listy co spełnia warunki filtrów
        // jeśli nie spełnia warunków
        if (filter.active) {
            filters.add(filter.filterType)
        } else {
            filters.remove(filter.filterType)
        }
        filterRestaurant()
    }

    // sprawdzanie czy restauracja spełnia wszystkie warunki filtrow
    private fun isRestaurantMatchFilters(currentRestaurant: RestaurantScreenItem): Boolean {
        // The filters are combined with AND: any required feature the restaurant lacks turns the
        // result false, e.g. {WIFI, GARDEN} rejects a restaurant with wifi but no garden. An empty
        // set accepts every restaurant.
        var restaurantMatchFilters = true
        filters.forEach { type ->
            when (type) {
                FilterType.DRIVE_THRU -> if (!currentRestaurant.restaurantInfo.isDriveThru())
                    restaurantMatchFilters = false
                FilterType.OPEN24H -> if (!currentRestaurant.restaurantInfo.twentyFourHoursOpen)
                    restaurantMatchFilters = false
                FilterType.PLAYGROUND -> if (!currentRestaurant.restaurantInfo.playground)
                    restaurantMatchFilters = false
                FilterType.WIFI -> if (!currentRestaurant.restaurantInfo.wifi)
                    restaurantMatchFilters = false
                FilterType.FILLUP -> if (!currentRestaurant.restaurantInfo.fillUp)
                    restaurantMatchFilters = false
                FilterType.DELIVERY -> if (!currentRestaurant.restaurantInfo.delivery)
                    restaurantMatchFilters = false
                FilterType.TAKEAWAY -> if (!currentRestaurant.restaurantInfo.takeaway)
                    restaurantMatchFilters = false
                FilterType.DINE_IN -> if (!currentRestaurant.restaurantInfo.dineIn)
                    restaurantMatchFilters = false
                FilterType.GARDEN -> if (!currentRestaurant.restaurantInfo.garden)
                    restaurantMatchFilters = false
                else -> {}
            }
        }
        return restaurantMatchFilters
    }

    /**
     * Fetches fresh details by id instead of trusting the list entry, so the closed and dine-in
     * checks use current data.
     */
    fun chooseRestaurant(
        restaurantInfo: RestaurantInfo,
        isMainActivity: Boolean = false,
        openMenuAfterChoose: Boolean
    ) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute { restaurantRepository.getRestaurantById(restaurantInfo.id) }
            val details = response.data?.details
            if (details != null) {
                // Such a restaurant cannot serve takeout, so a localized message is posted with a
                // null code and nothing is stored or navigated.
                if (details.closeAllDay || details.isOnlyDineInAvailable()) {
                    errorEvent.postValue(
                        ErrorMessageWithCode(
                            resources.getString(R.string.self_pickup_only_dine_in),
                            null
                        )
                    )
                } else {
                    // The selection is stored with TAKEOUT before navigating, so the screens that
                    // open next can read it.
                    restaurantRepository.setRestaurantAndDeliveryType(details, DeliveryType.TAKEOUT)
                    compoundAnalyticsTracker.takeawayClick()

                    // When called from the main activity, the delivery screen is popped and the
                    // menu opened. Otherwise the take-away flow is popped, and the main activity
                    // is opened only if openMenuAfterChoose is set.
                    if (isMainActivity) {
                        customNavigator.execute(DeliveryBackAction())
                        customNavigator.execute(MenuAction())
                    } else {
                        customNavigator.execute(DeliveryTABackAction())
                        if (openMenuAfterChoose)
                            customNavigator.execute(MainActivityAction())
                    }
                }
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
            // Cleared only after every branch, including navigation, has run.
            isLoading.value = false
        }
    }

    /**
     * Builds a new list of nine chips, all inactive, in a fixed display order; the current filters
     * set is not consulted, so the chips do not reflect types already active.
     */
    fun getAvailableFilters(context: Context): ArrayList<FilterScreenItem> {
        val result = ArrayList<FilterScreenItem>()

        result.add(
            FilterScreenItem(
                R.drawable.ic_delivery,
                FilterType.DELIVERY,
                context.getString(R.string.restaurant_filter_delivery),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_parking,
                FilterType.DRIVE_THRU,
                context.getString(R.string.restaurant_filter_drive_thru),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_fillup,
                FilterType.FILLUP,
                context.getString(R.string.restaurant_filter_fill_up),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_garden,
                FilterType.GARDEN,
                context.getString(R.string.restaurant_filter_garden),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_playground,
                FilterType.PLAYGROUND,
                context.getString(R.string.restaurant_filter_playground),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_takeaway,
                FilterType.TAKEAWAY,
                context.getString(R.string.order_selection_order_dine_in_label),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_open24h,
                FilterType.OPEN24H,
                context.getString(R.string.restaurant_filter_24h_open),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_wifi,
                FilterType.WIFI,
                context.getString(R.string.restaurant_filter_wifi),
                false
            )
        )

        result.add(
            FilterScreenItem(
                R.drawable.ic_dine_in,
                FilterType.DINE_IN,
                context.getString(R.string.restaurant_filter_dine_in),
                false
            )
        )

        return result
    }
}
