/*
 * Drives an order-details screen: on creation it loads one order by id and, while the order still
 * counts as current, reloads it every 30 seconds, publishing the order, a progress flag, the
 * restaurant-open state and one-shot errors as LiveData. The other actions build on that loaded
 * order. reorder empties the basket, re-adds each line whose product the restaurant menu still
 * has, reports the rest in one message and goes back if anything was added. sendOnParkingMessage
 * asks the repository to signal arrival and raises a popup flag when that call succeeds.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.api.OrderLine
import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.ext.toLocalDateTime
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

import timber.log.Timber

class HistoryDetailsViewModel(
    private val orderId: String,
    private val orderRepository: OrderRepository,
    private val customNavigator: CustomNavigator,
    private val restaurantRepository: RestaurantRepository,
    private val androidResources: AndroidResources
) : ViewModel() {
    val order = MutableLiveData<Order>()
    val inProgress = mutableLiveData(false)
    /**
     * LiveEvent delivers each posted error once instead of replaying it to later observers, so a
     * rotated screen does not show it again.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val restaurantOpen = mutableLiveData(false)
    val showParkingPopup = mutableLiveData(false)

    /**
     * Loading starts as soon as the ViewModel is built, so the screen needs no explicit call.
     */
    init {
        fetchDetails()
    }

    val isBasketEmpty: Boolean get() = restaurantRepository.isBasketEmpty
    private fun fetchDetails() {
        viewModelScope.launch {
            inProgress.value = true
            // If the first request returns no data, only the error is posted and no polling
            // starts.
            safeExecute { orderRepository.getOrder(orderId) }.let {
                var orderDetailsResponse = it.data
                if (orderDetailsResponse != null) {
                    // refresh every 30 seconds while the order is still current
                    do {
                        order.value = orderDetailsResponse!!.order
                        restaurantOpen.value =
                            restaurantRepository.currentRestaurant
                                ?.isOpenNow()
                        // The progress flag is cleared after the first result and is not set again
                        // by later refreshes.
                        inProgress.value = false
                        delay(30000)
                        // A failed refresh keeps the previous response, so the loop condition is
                        // then judged on the last known order.
                        orderDetailsResponse = safeExecute { orderRepository.getOrder(orderId) }.data ?: orderDetailsResponse
                    } while (isCurrentOrder(orderDetailsResponse!!.order))
                } else {
                    errorEvent.postValue(it.errorMessageWithCode)
                }
            }
        }
    }

    fun sendOnParkingMessage(order: Order) {
        viewModelScope.launch {
            inProgress.value = true
            // Non-null data counts as success and shows the popup. Otherwise the error is posted.
            // Progress is cleared in both cases.
            safeExecute { orderRepository.sendOnParkingMessage(orderId) }.let {
                it.data?.let {
                    showParkingPopup.value = true
                } ?: kotlin.run {
                    errorEvent.postValue(it.errorMessageWithCode)
                }
            }
            inProgress.value = false
        }
    }

    /**
     * Cancelled-payment and sync-error orders are never current. Otherwise the order stays current
     * until 15 minutes after its delivery time: for delivery at 12:00 it is current at 12:10 and
     * not at 12:16. With no delivery time it is not current.
     */
    fun isCurrentOrder(order: Order): Boolean {
        return if (order.status == OrderStatusEnum.PAYMENT_CANCEL || order.status == OrderStatusEnum.GETORDER_SYNCERROR) {
            false
        } else {
            val deliveryTime = order.deliveryTime?.toLocalDateTime()?.plusMinutes(15)
            val now = LocalDateTime.now()
            deliveryTime?.let {
                now.isBefore(it)
            } ?: false
        }
    }

    /**
     * The order counts as ready once the current time passes its delivery time, for each listed
     * takeout option. With no delivery time it is not ready.
     */
    fun isOrderReady(order: Order): Boolean {
        val deliveryTime = order.deliveryTime?.toLocalDateTime()
        Timber.e("isOrderReady deliveryTime $deliveryTime")
        return deliveryTime?.let {
            when (order.getTakeoutType()) {
                TAKEOUT_OPTION.ON_PARKING,
                TAKEOUT_OPTION.IN_RESTAURANT,
                TAKEOUT_OPTION.DRIVE_THRU -> LocalDateTime.now().isAfter(deliveryTime)
            }
        } ?: false
    }

    fun reorder() {
        // clear basket
        viewModelScope.launch {
            var errorMessage = ""
            if (!isBasketEmpty) {
                restaurantRepository.clearBasket()
            }

            // if a product is not present at the restaurant, then should not be added to the basket
            inProgress.value = true
            // If no order has loaded yet, the list is empty and nothing is added.
            for (orderLine in order.value?.orderLines ?: emptyList()) {
                val menu =
                    restaurantRepository.getMenu().data?.menu
                // A line is added only when the menu loads and contains its product id, so a
                // failed menu load marks every line as unavailable.
                if (menu != null && menu.findProduct(
                        orderLine.product.id
                    ) != null) {
                    addToCart(orderLine)
                } else {
                    errorMessage += (androidResources.getString(R.string.error_product_unavailable) + orderLine.product.name + "\n")
                }
            }
            // All unavailable products go into one error event, one line per product.
            if (errorMessage.isNotEmpty()) {
                errorEvent.postValue(ErrorMessageWithCode(errorMessage, null))
            }
            inProgress.value = false

            // The screen navigates back only if at least one product reached the basket.
            if (!isBasketEmpty) {
                customNavigator.execute(BackAction())
            }
        }
    }

    private suspend fun addToCart(orderLine: OrderLine) {
        // dodaj do koszyka
        val putResponse = safeExecute {
            restaurantRepository.putProductConfigToBasket(
                orderLine.product,
                orderLine.qty
            )
        }
        // A failed add posts its own error and does not stop the remaining lines.
        if (putResponse.data == null) {
            errorEvent.postValue(putResponse.errorMessageWithCode)
        }
    }
}
