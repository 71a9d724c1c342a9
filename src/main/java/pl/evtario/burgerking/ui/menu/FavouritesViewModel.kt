/*
 * Fetches favourite products from the repository on each loadData call, sorts them by descending
 * priority and wraps each one in Product for the list. inProgress brackets the request, and
 * errorEvent reports failures as one-shot events. Nothing loads at construction, so the owning
 * screen decides when to call loadData.
 */
package pl.evtario.burgerking.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.mutableLiveData

class FavouritesViewModel(
    private val restaurantRepository: RestaurantRepository,
    private val customNavigator: CustomNavigator
) : ViewModel() {

    val inProgress = mutableLiveData(false)
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val items = MutableLiveData<List<Product>>()


    fun loadData() {
        viewModelScope.launch {

            inProgress.value = true

            val response = restaurantRepository.getFavourites()

            val data = response.data
            if (data != null) {
                // Priorities 2, 9, 4 give the order 9, 4, 2. An empty response still replaces
                // items with an empty list.
                items.value = generateProductListScreenItems(data).map { Product(it) }
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }

            inProgress.value = false
        }
    }

    private fun generateProductListScreenItems(menu: List<ProductObject>): List<ProductObject> {

        return menu.sortedByDescending { it.priority }
    }

    fun onBackClicked() {
        customNavigator.execute(BackAction())
    }

}
