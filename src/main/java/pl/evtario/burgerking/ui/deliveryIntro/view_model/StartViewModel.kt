/*
 * Backs the start screen. On creation it asks the update repository whether an update is available
 * and posts that answer once. startGettingLastOrder polls the last order in a coroutine and
 * publishes a screen item and a loading flag, and stopGettingLastOrder cancels that polling, so
 * the two calls should be paired with screen visibility. It also sends a parking message for an
 * order, starts the update flow and sends navigation actions. All work runs in viewModelScope, so
 * it is cancelled when the ViewModel is cleared.
 */
package pl.evtario.burgerking.ui.deliveryIntro.view_model

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginActivityAction
import pl.evtario.burgerking.navigation.OverflowMenuAction
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.repository.AppUpdateRepository
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.util.mutableLiveData

import timber.log.Timber

class StartViewModel(
    val sessionRepository: SessionRepository,
    val appUpdateRepository: AppUpdateRepository,
    val restaurantRepository: RestaurantRepository,
    val orderRepository: OrderRepository,
    val customNavigator: CustomNavigator,
) : ViewModel() {

    /**
     * A one-shot event, so the update dialog decision is delivered as an event rather than kept as
     * screen state.
     */
    var showUpdateDialog: LiveEvent<Boolean> = LiveEvent()

    init {
        viewModelScope.launch {
            showUpdateDialog.postValue(appUpdateRepository.isUpdateAvailable())
        }
    }

    val isLoading = MutableLiveData<Boolean>()
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val currentOrder = MutableLiveData<CurrentOrderScreenItem>()
    /**
     * Starts as an empty Job, so stopGettingLastOrder can cancel safely even if polling was never
     * started.
     */
    private var getLastOrderJob: Job = Job()
    val parkingMessageSent = mutableLiveData(false)

    /**
     * Reads and writes the restaurant repository, so the flag is shared with other users of that
     * repository.
     */
    var forceShowDeliveryMethod: Boolean
        get() = restaurantRepository.forceShowDeliveryMethod
        set(value) {
            restaurantRepository.forceShowDeliveryMethod = value
        }

    fun startGettingLastOrder() {
        getLastOrderJob = viewModelScope.launch {
            // Keeps polling while no order has been loaded (null) or the loaded order is current,
            // and stops once an item reports isCurrent false.
            while (currentOrder.value?.isCurrent != false) {
                isLoading.value = true
                var delayTime = 60L
                val order = orderRepository.getLastOrder()
                if (order != null) {
                    val orderNumber = orderRepository.getOrderNumber(order.uuid)

                    // Only takeaway and takeout orders update currentOrder. Other types keep the
                    // previous item and are polled again after 60 seconds.
                    if (order.deliveryType == DeliveryType.TAKEAWAY || order.deliveryType == DeliveryType.TAKEOUT) {
                        isLoading.value = true
                        currentOrder.value = CurrentOrderScreenItem(
                            order.uuid,
                            order.getDisplayedDeliveryTime(),
                            order.status,
                            order.pickOrderMessagePossible,
                            order.getTakeoutType(),
                            order.isCurrentOrder(),
                            order.isOrderReady(),
                            orderNumber
                        )

                        val delayTimeInTime =
                            currentOrder.value?.deliveryTime?.atZone(ZoneId.systemDefault())?.toEpochSecond()

                        val currentTime =
                            LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond()

                        // Poll again just after the expected delivery time, but at least every 60 seconds
                        if (delayTimeInTime != null) {
                            // If delivery is 20 s ahead, this gives min(21, 60) = 21 s. If it is
                            // 200 s ahead, it gives 60 s. If it was 5 s ago, -4 falls below 1, so
                            // it falls back to 60 s.
                            delayTime = min((delayTimeInTime - currentTime + 1), delayTime).let {
                                if (it < 1) 60L else it
                            }
                        }
                    }
                }
                isLoading.value = false

                Timber.e("delayTime $delayTime")
                // The delay is in milliseconds. Cancelling the job while it waits here ends the
                // loop.
                delay((delayTime) * 1000)
            }
        }
    }

    fun sendOnParkingMessage(orderUuid: String) {
        viewModelScope.launch {
            isLoading.value = true
            // Non-null data counts as success. Otherwise the error is posted as a one-shot event.
            val response = safeExecute { orderRepository.sendOnParkingMessage(orderUuid) }
            if (response.data != null) {
                parkingMessageSent.value = true
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
            isLoading.value = false
        }
    }

    fun stopGettingLastOrder() {
        getLastOrderJob.cancel()
    }


    /**
     * Logged-in users get the overflow menu, and everyone else is sent to login.
     */
    fun openMyProfile() {
        if (sessionRepository.isLoggedIn)
            customNavigator.execute(OverflowMenuAction(true))
        else
            customNavigator.execute(LoginActivityAction())
    }

    /**
     * The update flow needs the calling Activity, so it is passed through from the screen.
     */
    fun openMarket(activity: Activity) {
        viewModelScope.launch {
            appUpdateRepository.startUpdate(activity)
        }
    }

    fun openCoupons() {
            // Opens the promo list filtered to takeout.
            customNavigator.execute(PromoListAction(true, DeliveryFilter.TAKEOUT))
    }

}
