/*
 * Fetches an order's status for the confirmation screen and exposes it as LiveData, with a loading
 * flag and a one-shot error event. getOrderStatus runs in viewModelScope. When the status is
 * SCHEDULED and the payment type is polled, it waits 500 ms and calls itself, and loading stays
 * true between rounds. The delivery type is read once, at construction.
 */
package pl.evtario.burgerking.ui.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.OrderStatus
import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.api.PaymentTypeApi
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.RestaurantRepository

class OrderStep3ViewModel(
    private val restaurantRepository: RestaurantRepository,
) : ViewModel() {

    val currentDeliveryType: DeliveryType = restaurantRepository.currentDeliveryType

    /**
     * Returns false for CASH and CARD_DEL and true for every other payment type.
     */
    fun shouldCheckPaymentStatus(): Boolean {
        return restaurantRepository.paymentType != PaymentTypeApi.CASH &&
                restaurantRepository.paymentType != PaymentTypeApi.CARD_DEL
    }

    /**
     * LiveEvent delivers each error once, so a re-attached observer does not show the same dialog
     * again.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val orderStatus = MutableLiveData<OrderStatus>()
    val loading = MutableLiveData(false)

    fun getOrderStatus(orderUuid: String) {
        viewModelScope.launch {
            loading.value = true
            val response = safeExecute {
                restaurantRepository.getOrderStatus(orderUuid)
            }
            val orderStatusResponse = response.data
            // Null data means the call failed. Loading is cleared before the error is posted.
            if (orderStatusResponse == null) {
                loading.value = false
                errorEvent.postValue(response.errorMessageWithCode)
            } else {
                if (orderStatusResponse.orderStatus.status == OrderStatusEnum.SCHEDULED) {
                    if (shouldCheckPaymentStatus()) {
                        // Poll again until the payment leaves the scheduled state
                        delay(500)
                        // Each round launches a new coroutine in viewModelScope, so polling ends
                        // when the view model is cleared.
                        getOrderStatus(orderUuid)
                    } else {
                        orderStatus.value = orderStatusResponse.orderStatus
                        loading.value = false
                    }
                } else {
                    orderStatus.value = orderStatusResponse.orderStatus
                    loading.value = false
                }
            }
        }
    }
}
