/*
 * Holds the basket signal for the history screen: openBasketEvent starts with BasketEvent(false,
 * true), and openBasket posts a new event with open set to true.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import androidx.lifecycle.ViewModel
import pl.evtario.util.mutableLiveData
import timber.log.Timber

class HistoryViewModel() : ViewModel() {
    init {
        Timber.d("history viewmodel init")
    }


    val openBasketEvent = mutableLiveData(BasketEvent(false, true))

    fun openBasket() {
        Timber.d("open basket")
        openBasketEvent.postValue(
            BasketEvent(
                open = true
            )

        )
    }
}
