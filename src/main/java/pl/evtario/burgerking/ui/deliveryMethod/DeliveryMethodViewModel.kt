/*
 * Drives a screen where the user picks a delivery address and the restaurant that will serve it.
 * Text and coordinate lookups fill addressSearchHints. The caller then stores the chosen address
 * in tmpAddress and asks for a restaurant, either by coordinate or nearest by distance; that call
 * fills tmpRestaurant, canGoToNextScreen and restaurantClose. saveData later copies these pending
 * tmp values into the shared repositories, reading apartmentNumber at that moment, so tmpAddress,
 * apartmentNumber and tmpRestaurant must be set first. Failures are reported through errorEvent,
 * and isLoading and isSearchLoading drive the progress indicators.
 */
package pl.evtario.burgerking.ui.deliveryMethod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.TakeAwayAction
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryMethod.binder.SavedAddressesScreenItem
import pl.evtario.burgerking.view.RestaurantAddressScreenItem
import pl.evtario.util.NavigationHelper

class DeliveryMethodViewModel(
    val app: Application,
    val addressRepository: AddressRepository,
    val restaurantRepository: RestaurantRepository,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker,
    private val customNavigator: CustomNavigator,
) : AndroidViewModel(app) {

    /**
     * Written only by the coordinate lookup, which keeps the last position it was asked about;
     * nothing in this class reads it back.
     */
    var lastUserKnownLocation: LatLng? = null
    /**
     * The address picked on this screen but not yet committed; saveData reads it only for
     * DELIVERY, and when it is null the repository's current address is left unchanged.
     */
    var tmpAddress: ApiAddress? = null
    val savedAddresses = MutableLiveData<List<SavedAddressesScreenItem>>()
    val addressSearchHints = MutableLiveData<List<ApiAddress>>()
    /**
     * Its value at the time setCurrentAddress runs replaces apartNumber on the stored copy, so it
     * must be filled in before saveData is called.
     */
    var apartmentNumber: String = ""
    /**
     * Error stream for the screen; some paths set it with value and others with postValue, and
     * postValue delivers later on the main thread, after the synchronous state changes made in the
     * same block.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val isLoading = MutableLiveData<Boolean>()
    val isSearchLoading = MutableLiveData<Boolean>()
    /**
     * Starts as an empty Job so the first cancel() has a target. Each text search replaces it,
     * which keeps at most one pending search alive.
     */
    var loadAddressJob: Job = Job()
    /**
     * Set together with restaurantClose: an open restaurant gives true/false, and a closed one or
     * a failed details call gives false/true.
     */
    val canGoToNextScreen = MutableLiveData(false)
    val restaurantClose = MutableLiveData(false)
    /**
     * The pending restaurant choice; isSameRestaurant and saveData read it, and it is also filled
     * for a closed restaurant so the screen can still show it.
     */
    var tmpRestaurant = MutableLiveData<RestaurantAddressScreenItem>()
    val isBasketEmpty: Boolean

    init {
        // Read once at construction, so later basket changes in the repository are not reflected
        // here.
        isBasketEmpty = restaurantRepository.isBasketEmpty
    }

    fun clearAddressSearchHint() {
        addressSearchHints.value = emptyList()
    }

    /**
     * Debounced text search: each call cancels the previous job, so if typing continues within the
     * delay, the earlier query never reaches the network.
     */
    fun fetchAddress(query: String) {

        // Short queries wait longer before searching, to debounce typing
        val searchWaitingTime: Long = if (query.length < 3) 1000L else 250L

        // Example: "ul" (length 2) waits 1000 ms before searching, "ulica" waits 250 ms, and a
        // one-character or empty query clears the hints at once with no request.
        if (query.length > 1) {
            loadAddressJob.cancel()
            loadAddressJob = viewModelScope.launch {
                isSearchLoading.value = true
                delay(searchWaitingTime)
                val apiResponse = safeExecute {
                    addressRepository.getAddressBySingleString(query)
                }
                // The spinner is cleared before results are published. A job cancelled during its
                // delay never reaches this line, but the replacing job sets the flag again itself.
                isSearchLoading.value = false
                // The let block ends in an assignment and yields Unit, so the elvis branch runs
                // only when the response has no data.
                apiResponse.data?.let { data ->
                    addressSearchHints.value = data.addresses
                } ?: errorEvent.postValue(apiResponse.errorMessageWithCode)
            }
        } else {
            loadAddressJob.cancel()
            isSearchLoading.value = false
            addressSearchHints.value = emptyList()
        }
    }

    /**
     * Reverse lookup from a position. It uses isLoading rather than isSearchLoading and is not
     * tied to loadAddressJob, so text searches do not cancel it; its results land in the same
     * addressSearchHints list.
     */
    fun fetchAddress(latitude: Double, longitude: Double) {

        lastUserKnownLocation = LatLng(latitude, longitude)

        viewModelScope.launch {
            isLoading.value = true

            val apiResponse = safeExecute {
                // The repository takes longitude first, the reverse of this method's parameter
                // order.
                addressRepository.fetchAddress(longitude, latitude)
            }

            isLoading.value = false

            apiResponse.data?.let { data ->
                addressSearchHints.value = data.addresses
            } ?: errorEvent.postValue(apiResponse.errorMessageWithCode)
        }
    }

    /**
     * Resolves the restaurant serving a delivery address. Missing details give a not-in-zone
     * error; a restaurant whose channels are all closed gives the same error plus an analytics
     * event and restaurantClose; otherwise the screen may proceed.
     */
    fun getRestaurantForAddress(address: ApiAddress) {
        viewModelScope.launch {
            isLoading.value = true

            val apiResponse = safeExecute {
                // Each coordinate prefers address.location, then the flat lat/lng field, then 0.0;
                // for example, a null location with lat 52.2 and lng null sends lat 52.2 and lng
                // 0.0.
                restaurantRepository.getRestaurantByCoordinate(
                    lng = address.location?.longitude ?: address.lng  ?: 0.0,
                    lat = address.location?.latitude ?: address.lat ?: 0.0,
                    DeliveryType.DELIVERY
                )
            }

            isLoading.value = false

            apiResponse.data?.let { data ->
                if (data.details == null) {
                    errorEvent.value = ErrorMessageWithCode(
                        app.applicationContext.getString(R.string.order_selection_error_address_not_in_delivery_zone),
                        null,
                        false
                    )
                } else data.details?.let { details ->
                    if (details.allChanelsClosed()) {
                        // Unlike the missing-details case, which sets the value directly, this
                        // error is posted, so observers see the state changes below before the
                        // error.
                        errorEvent.postValue(
                            ErrorMessageWithCode(
                                app.applicationContext.getString(R.string.order_selection_error_address_not_in_delivery_zone),
                                null,
                                false
                            )
                        )
                        compoundAnalyticsTracker.deliveryError()

                        canGoToNextScreen.value = false
                        restaurantClose.value = true

                        // Built identically in both branches; only the two flags differ between an
                        // open and a closed restaurant.
                        tmpRestaurant.value = RestaurantAddressScreenItem(
                            id = details.id,
                            name = details.name,
                            address = details.formatAddress(),
                            telephoneNr = details.phoneNo,
                            addressStreet = details.addressStreet,
                            addressStreetNo = details.addressStreetNo,
                            addressPostalCode = details.addressPostalCode,
                            addressCity = details.addressCity,
                            filters = details.filters,
                            openHours = details.openHours,
                            delivery = details.delivery,
                            takeaway = details.takeaway,
                            dineIn = details.dineIn,
                            takeout = details.takeout,
                            closeAllDay = details.closeAllDay,
                        )
                    } else {
                        canGoToNextScreen.value = true
                        restaurantClose.value = false

                        tmpRestaurant.value = RestaurantAddressScreenItem(
                            id = details.id,
                            name = details.name,
                            address = details.formatAddress(),
                            telephoneNr = details.phoneNo,
                            addressStreet = details.addressStreet,
                            addressStreetNo = details.addressStreetNo,
                            addressPostalCode = details.addressPostalCode,
                            addressCity = details.addressCity,
                            filters = details.filters,
                            openHours = details.openHours,
                            delivery = details.delivery,
                            takeaway = details.takeaway,
                            dineIn = details.dineIn,
                            takeout = details.takeout,
                            closeAllDay = details.closeAllDay,
                        )
                    }
                } ?: run {
                    errorEvent.postValue(ErrorMessageWithCode(app.getString(R.string.order_selection_error_address_not_in_delivery_zone), null, false))
                }
            } ?: errorEvent.postValue(apiResponse.errorMessageWithCode)
        }
    }

    /**
     * Picks the nearest restaurant from the full list, then fetches its details by id. Only
     * takeout and closeAllDay come from the details; every other field comes from the list entry,
     * and telephoneNr is left null.
     */
    fun getNearestRestaurantForAddress(address: ApiAddress) {
        viewModelScope.launch {
            isLoading.value = true

            val restaurantsApiResponse = safeExecute {
                restaurantRepository.getRestaurants()
            }
            restaurantsApiResponse.data?.let { data ->
                // Restaurants without usable coordinates are sorted last
                val restaurant =
                    data.restaurants.sortedBy {
                        // Unparsable text coordinates such as "n/a" become null here, which gives
                        // that restaurant Float.MAX_VALUE.
                        val lat = it.geoLat?.toFloatOrNull()
                        val lng = it.geoLng?.toFloatOrNull()
                        val adrLat = address.location?.latitude ?: address.lat
                        val adrLng = address.location?.longitude ?: address.lng
                        if (lat != null && lng != null)
                            // If the address has no latitude, every restaurant scores
                            // Float.MAX_VALUE. Since sortedBy is stable, the first restaurant in
                            // the response is then chosen.
                            adrLat?.let { it1 -> NavigationHelper.distance(it1, adrLng!!, lat.toDouble(), lng.toDouble()) } ?: Float.MAX_VALUE
                        else Float.MAX_VALUE
                    }.firstOrNull() ?: run {
                        // An empty restaurant list ends the lookup silently, with no error event
                        // and no change to the flags.
                        isLoading.value = false
                        return@launch
                    }

                val detailsApiResponse = safeExecute {
                    restaurantRepository.getRestaurantById(restaurant.id)
                }
                // Any returned details let the screen proceed and clear restaurantClose; channel
                // closure is not checked on this path.
                detailsApiResponse.data?.details?.let { details ->
                    canGoToNextScreen.value = true
                    restaurantClose.value = false

                    tmpRestaurant.value = RestaurantAddressScreenItem(
                        id = restaurant.id,
                        name = restaurant.name,
                        address = restaurant.address,
                        telephoneNr = null,
                        addressStreet = restaurant.addressStreet,
                        addressStreetNo = restaurant.addressStreetNo,
                        addressPostalCode = restaurant.addressPostalCode,
                        addressCity = restaurant.addressCity,
                        filters = restaurant.filters,
                        openHours = restaurant.openHoursToRestaurantOpenHours(restaurant.openHours ?: emptyList()),
                        delivery = restaurant.delivery,
                        takeaway = restaurant.takeaway,
                        dineIn = restaurant.dineIn,
                        takeout = details.takeout,
                        closeAllDay = details.closeAllDay,
                    )
                } ?: run {
                    // A failed details call marks the screen as blocked and closed and reports the
                    // details response's error.
                    errorEvent.postValue(detailsApiResponse.errorMessageWithCode)
                    canGoToNextScreen.value = false
                    restaurantClose.value = true
                    isLoading.value = false
                    return@launch
                }
            } ?: run {
                // A failed list call reports its error and leaves canGoToNextScreen and
                // tmpRestaurant as they were.
                errorEvent.postValue(restaurantsApiResponse.errorMessageWithCode)
                isLoading.value = false
                return@launch
            }

            isLoading.value = false
            canGoToNextScreen.value = true
            isLoading.value = false
        }
    }

    /**
     * Returns false when no restaurant is pending; otherwise the repository compares the pending
     * id and the given delivery type with its own state.
     */
    fun isSameRestaurant(deliveryType: DeliveryType): Boolean {
        val restaurantId = tmpRestaurant.value?.id
        if (restaurantId != null) {
            return restaurantRepository.isSameRestaurant(restaurantId, deliveryType)
        }
        return false
    }

    fun restaurantNotSet(): Boolean =
        restaurantRepository.currentRestaurant == null


    /**
     * Maps the repository's current restaurant to a screen item with no phone number, or returns
     * null when none is set.
     */
    fun getCurrentRestaurant(): RestaurantAddressScreenItem? {

        restaurantRepository.currentRestaurant?.let {
            return RestaurantAddressScreenItem(
            id = it.id,
            name = it.name,
            address = it.formatAddress(),
            telephoneNr = null,
            addressStreet = it.addressStreet,
            addressStreetNo = it.addressStreetNo,
            addressPostalCode = it.addressPostalCode,
            addressCity = it.addressCity,
            filters = it.filters,
            openHours = it.openHours,
            delivery = it.delivery,
            takeaway = it.takeaway,
            dineIn = it.dineIn,
            takeout = it.takeout,
            closeAllDay = it.closeAllDay
            )
        } ?: run { return null }
    }

    fun getCurrentDeliveryType(): DeliveryType {
        return restaurantRepository.currentDeliveryType
    }

    /**
     * Stores a copy carrying apartmentNumber, so the ApiAddress passed in keeps its own
     * apartNumber.
     */
    fun setCurrentAddress(address: ApiAddress) {
        this.addressRepository.currentAddress = address.copy(
            apartNumber = apartmentNumber
        )
    }

    fun getCurrentAddress(): ApiAddress? {
        return this.addressRepository.currentAddress
    }

    /**
     * DELIVERY commits both the address and the restaurant, TAKEOUT commits only the restaurant,
     * and every other type commits nothing. Each part is skipped on its own when null, so a
     * pending restaurant is saved even without tmpAddress.
     */
    fun saveData(deliveryModeFlag: DeliveryType) {
        when (deliveryModeFlag) {
            DeliveryType.DELIVERY -> {
                tmpAddress?.let { setCurrentAddress(it) }
                tmpRestaurant.value?.let {
                    restaurantRepository.setRestaurantAndDeliveryType(it.toRestaurant(), DeliveryType.DELIVERY)
                }
            }
            DeliveryType.TAKEOUT -> {
                tmpRestaurant.value?.let {
                    restaurantRepository.setRestaurantAndDeliveryType(it.toRestaurant(), DeliveryType.TAKEOUT)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Copies the repository's current restaurant into tmpRestaurant and returns true. With no
     * current restaurant, the let yields null, canGoToNextScreen becomes false and tmpRestaurant
     * is left untouched.
     */
    fun setCurrentRestaurantAsTmp() {
        canGoToNextScreen.value = restaurantRepository.currentRestaurant?.let {
            tmpRestaurant.value = RestaurantAddressScreenItem(
                id = it.id,
                name = it.name,
                address = it.formatAddress(),
                telephoneNr = null,
                addressStreet = it.addressStreet,
                addressStreetNo = it.addressStreetNo,
                addressPostalCode = it.addressPostalCode,
                addressCity = it.addressCity,
                filters = it.filters,
                openHours = it.openHours,
                delivery = it.delivery,
                takeaway = it.takeaway,
                dineIn = it.dineIn,
                takeout = it.takeout,
                closeAllDay = it.closeAllDay
            )
            return@let true
        }?.run { return@run true } ?: run { return@run false }
    }

    fun openTakeawayRestaurantsList(introActivityFlag: Boolean) {
        // One-shot: the flag is cleared before navigating, so repeated calls navigate only once
        // until something sets forceDeliveryMethod again.
        if (restaurantRepository.forceDeliveryMethod) {
            restaurantRepository.forceDeliveryMethod = false
            customNavigator.execute(TakeAwayAction(false, introActivityFlag, false))
        }
    }

}
