/*
 * Loads the coupon list as soon as the view model is created and exposes it as LiveData.
 * inProgress is true while the repository call runs. If the result has no data, its error is sent
 * as a one-shot event and items keeps its previous value.
 */
package pl.evtario.burgerking.ui.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.mutableLiveData

class CouponListViewModel(private val restaurantRepository: RestaurantRepository) : ViewModel() {

    val inProgress: MutableLiveData<Boolean> = mutableLiveData(false)

    val errorEvent = LiveEvent<ErrorMessageWithCode>()

    val items: MutableLiveData<List<Coupon>> = MutableLiveData()
    init{
        fetchMenu()
    }

    fun fetchMenu() {
        viewModelScope.launch {
            inProgress.value = true
            val result = restaurantRepository.getCoupons()
            val bkCoupons = result.data
            if (bkCoupons != null) {
                // Only the coupons list inside the result is stored; the wrapper is dropped.
                items.value = bkCoupons.coupons
            } else {
                errorEvent.postValue(result.errorMessageWithCode)
            }
            // This runs after both success and failure, so the spinner always stops once the call
            // returns.
            inProgress.value = false
        }
    }

}
