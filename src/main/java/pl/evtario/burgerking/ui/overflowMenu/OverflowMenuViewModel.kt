/*
 * Backs an overflow menu screen: click handlers hand navigation actions to the injected navigator,
 * while LiveData fields expose the user's first name and two document URLs to the view. Both URLs
 * are filled from string resources at construction, whereas the name loads only when fetchUserName
 * is called. A failed name load surfaces through errorEvent instead of changing userName.
 */
package pl.evtario.burgerking.ui.overflowMenu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.FavouritesAction
import pl.evtario.burgerking.navigation.HistoryListAction
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources

class OverflowMenuViewModel(
    private val customNavigator: CustomNavigator,
    val userAutorizationRepository: UserAutorizationRepository,
    val sessionRepository: SessionRepository,
    val restaurantRepository: RestaurantRepository,
    val androidResources: AndroidResources,
    val introActivityFlag: Boolean

) : ViewModel() {
    val userName = MutableLiveData<String>()
    val privacyPolicyUrl = MutableLiveData<String>()
    val regulationsUrl = MutableLiveData<String>()

    /**
     * LiveEvent delivers each posted error to an observer once, so an error is not shown again
     * when the view re-subscribes.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()

    init {
        fetchRegulations()
        fetchPrivacyPolicy()
    }

    fun onFavouritesClicked() {
        customNavigator.execute(FavouritesAction())
    }

    fun onPromotionClicked() {
        customNavigator.execute(PromoListAction())
    }

    fun onHistoryClicked() {
        customNavigator.execute(HistoryListAction(introActivityFlag))
    }

    fun isUserLogged() = sessionRepository.isLoggedIn

    fun fetchUserName() {
        viewModelScope.launch {
            val response = safeExecute {
                userAutorizationRepository.getUserData()
            }
            // The response carries either data or an error; when data is null the error is posted
            // and userName keeps its previous value.
            response.data?.let {
                userName.value = it.profile.firstName
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun logout() {
        userAutorizationRepository.logout()
        // isUserLogged reads sessionRepository, so its result after logout depends on this call.
        sessionRepository.logout()
    }

    fun fetchPrivacyPolicy() {
        privacyPolicyUrl.value = androidResources.getString(R.string.privacy_policy_url)
    }

    fun fetchRegulations() {
        regulationsUrl.value = androidResources.getString(R.string.regulations_url)
    }

}
