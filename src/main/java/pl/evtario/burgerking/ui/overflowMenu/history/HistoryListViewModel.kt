/*
 * Loads the orders once on creation and exposes only those matching the selected delivery type.
 * fetchOrders caches the full result in allItems, may switch deliveryType, then filterItems
 * publishes the matching subset to items. setDeliveryType refilters the cache without reloading.
 * inProgress brackets the load, a failed load goes out once through errorEvent, and clicks become
 * navigator actions.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.HistoryDetailsAction
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.mutableLiveData

class HistoryListViewModel(
    private val orderRepository: OrderRepository,
    private val customNavigator: CustomNavigator,
    private val restaurantRepository: RestaurantRepository
) : ViewModel() {
    /**
     * Last successfully loaded list, unfiltered; items is always derived from it, so it stays
     * empty until a load succeeds.
     */
    private var allItems = listOf<Order>()

    val items = MutableLiveData<List<Order>>()
    val inProgress = mutableLiveData(false)
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    /**
     * Starts from the repository's current type but may be switched by fetchOrders after loading.
     */
    val deliveryType = MutableLiveData(restaurantRepository.currentDeliveryType)

    init {
        fetchOrders()
    }

    private fun fetchOrders() {
        viewModelScope.launch {
            inProgress.value = true
            val orders = orderRepository.getOrders()
            if (orders.data != null) {
                allItems = orders.data.orders

                // Switch to the other delivery type when no order matches the current one
                if (orders.data.orders.none {
                        // With DELIVERY selected and only TAKEOUT orders returned, the type
                        // becomes TAKEOUT; any type other than DELIVERY becomes DELIVERY, and an
                        // empty list keeps the current type.
                        it.deliveryType == deliveryType.value
                    } && orders.data.orders.isNotEmpty()
                ) deliveryType.value =
                    if (deliveryType.value == DeliveryType.DELIVERY) DeliveryType.TAKEOUT else DeliveryType.DELIVERY

                filterItems()
            } else
                errorEvent.postValue(orders.errorMessageWithCode)
            inProgress.value = false
        }
    }

    fun setDeliveryType(newDeliveryType: DeliveryType) {
        // Reselecting the current type neither refilters nor re-emits items.
        if (deliveryType.value != newDeliveryType) {
            deliveryType.value = newDeliveryType
            filterItems()
        }
    }

    private fun filterItems() {
        items.value = allItems.filter { it.deliveryType == deliveryType.value }
    }

    fun onBackClicked() {
        customNavigator.execute(BackAction())
    }

    fun onItemClicked(it: Order, introActivityFlag: Boolean) {
        // Only the order's uuid is sent on; the flag is passed through unchanged.
        customNavigator.execute(HistoryDetailsAction(it.uuid, introActivityFlag))
    }
}
