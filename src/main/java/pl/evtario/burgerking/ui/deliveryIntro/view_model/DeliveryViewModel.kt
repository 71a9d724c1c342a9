/*
 * Backs the delivery address screen, where the user picks an address and the restaurant that
 * delivers to it. On creation it loads the last delivery address and looks up its restaurant. Text
 * or coordinate searches fill addresses, and choosing one calls getRestaurantForAddress. That call
 * either posts an error event or stores the address and restaurant and sets canGoToNextScreen.
 * startOrder then passes the selection, with apartmentNumber, to the repositories and navigates
 * on.
 */
package pl.evtario.burgerking.ui.deliveryIntro.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.MainActivityAction
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.AndroidResources

class DeliveryViewModel(
    val res: AndroidResources,
    val addressRepository: AddressRepository,
    val orderRepository: OrderRepository,
    val restaurantRepository: RestaurantRepository,
    val customNavigator: CustomNavigator,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker,
) : ViewModel() {

    /**
     * Both are set together only after a successful restaurant lookup; startOrder does nothing
     * while currentRestaurant is null.
     */
    private var currentAddress: ApiAddress? = null
    private var currentRestaurant: Restaurant? = null

    /**
     * Copied into the stored address's apartNumber in startOrder, not at lookup time.
     */
    var apartmentNumber = ""

    val addresses: MutableLiveData<List<ApiAddress>> = MutableLiveData()
    /**
     * Errors are posted as events so each is delivered once, not replayed to observers as LiveData
     * state would be.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val canGoToNextScreen = MutableLiveData(false)

    val isLoading = MutableLiveData<Boolean>()
    val isSearchLoading = MutableLiveData<Boolean>()

    val lastAddress = MutableLiveData<ApiAddress>()

    /**
     * Starts as an idle Job so the first text search can cancel it without a null check.
     */
    var loadAddressJob: Job = Job()

    init {
        viewModelScope.launch {
            isLoading.value = true
            val lastAddress = orderRepository.getLastDeliveryAddress()
            if (lastAddress != null) {
                currentAddress = lastAddress
                this@DeliveryViewModel.lastAddress.value = lastAddress
                // The lookup launches its own coroutine and sets isLoading itself, so this
                // coroutine does not wait for it.
                getRestaurantForAddress(lastAddress)
            }
            isLoading.value = false
        }
    }

    fun fetchAddress(query: String) {
        // Debounce: very short queries wait longer before searching
        val time = if (query.length < 3) 1000L else 250L
        // For example "ab" waits 1000 ms and "abc" waits 250 ms; an empty or one-character query
        // clears the list and makes no request.
        if (query.length > 1) {
            // Cancelling during the delay drops the older query, so only the latest text typed
            // within the wait reaches the repository.
            loadAddressJob.cancel()
            loadAddressJob = viewModelScope.launch {
                isSearchLoading.value = true
                delay(time)
                val response = safeExecute { addressRepository.getAddressBySingleString(query) }
                isSearchLoading.value = false
                if (response.data != null) {
                    addresses.value = response.data.addresses
                } else {
                    errorEvent.postValue(response.errorMessageWithCode)
                }
            }
        } else {
            addresses.value = emptyList()
        }
    }


    fun fetchAddress(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            isLoading.value = true
            // Passed as longitude then latitude, the reverse of this method's parameter order.
            val response = safeExecute { addressRepository.fetchAddress(longitude, latitude) }
            isLoading.value = false
            if (response.data != null) {
                addresses.value = response.data.addresses
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }


    fun getRestaurantForAddress(address: ApiAddress) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                // Coordinates come from location first, then lng and lat, and fall back to 0.0
                // when both are missing.
                restaurantRepository.getRestaurantByCoordinate(
                    address.location?.longitude ?: address.lng ?: 0.0,
                    address.location?.latitude ?: address.lat?: 0.0,
                    DeliveryType.DELIVERY
                )
            }
            isLoading.value = false
            if (response.data != null) {
                if (response.data?.details != null) {
                    val restaurant = response.data?.details
                    // A restaurant with every channel closed is treated like no restaurant, giving
                    // the same out-of-zone message and analytics call.
                    if (restaurant?.allChanelsClosed() == true) {
                        errorEvent.postValue(
                            ErrorMessageWithCode(
                                res.getString(R.string.order_selection_error_address_not_in_delivery_zone),
                                null,
                                false
                            )
                        )
                        compoundAnalyticsTracker.deliveryError()
                    } else {
                        // Only this branch stores the selection, so a failed lookup keeps the
                        // previous restaurant and address.
                        currentRestaurant = restaurant
                        currentAddress = address
                        canGoToNextScreen.value = true
                    }
                } else {
                    errorEvent.postValue(
                        ErrorMessageWithCode(
                            res.getString(R.string.order_selection_error_address_not_in_delivery_zone),
                            null,
                            false
                        )
                    )
                    compoundAnalyticsTracker.deliveryError()
                }
            } else {
                // The request itself failed, so the error from safeExecute is shown unchanged.
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    /**
     * currentAddress is left as is, but startOrder cannot use it until a new lookup sets a
     * restaurant.
     */
    fun clearCurrentSelection() {
        canGoToNextScreen.value = false
        currentRestaurant = null
        addresses.value = emptyList()
    }

    fun startOrder() {
        currentRestaurant?.let {
            // If currentAddress is null the repository receives null; otherwise a copy carries the
            // apartment number.
            addressRepository.currentAddress = currentAddress?.copy(apartNumber = apartmentNumber)
            restaurantRepository.setRestaurantAndDeliveryType(it, DeliveryType.DELIVERY)
            customNavigator.execute(MainActivityAction())
        }
    }
}
