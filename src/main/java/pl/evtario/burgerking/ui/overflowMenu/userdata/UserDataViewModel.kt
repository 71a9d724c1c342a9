/*
 * Loads the user's profile and deletes the account, exposing the results through observable state
 * for a screen. Both operations launch in viewModelScope and raise isLoading around a repository
 * call wrapped in safeExecute. A missing result is routed to errorEvent, a single-delivery event.
 * A successful deletion logs out of both repositories and then navigates back.
 */
package pl.evtario.burgerking.ui.overflowMenu.userdata

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.GetUserData
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources

class UserDataViewModel(
    val userAutorizationRepository : UserAutorizationRepository,
    val sessionRepository: SessionRepository,
    private val androidResources: AndroidResources,
    private val customNavigator: CustomNavigator
) : ViewModel() {
    val userData = MutableLiveData<GetUserData>()
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * The let block ends in an assignment, so it yields Unit and the elvis branch fires only when
     * result.data is null.
     */
    fun fetchUserData() {
        viewModelScope.launch {
            isLoading.value = true
            val result = safeExecute { userAutorizationRepository.getUserData() }
            result.data?.let { response ->
                userData.value = response.profile
            } ?: errorEvent.postValue(result.errorMessageWithCode)
            // Lowered only after either branch has published its outcome.
            isLoading.value = false
        }
    }

    fun deleteAccount(){
        viewModelScope.launch {
            isLoading.value = true
            val result = safeExecute { userAutorizationRepository.deleteAccount() }
            result.data?.let { response ->
                if (response.isSuccess){
                    // Both repositories are logged out before the back navigation runs.
                    userAutorizationRepository.logout()
                    sessionRepository.logout()
                    customNavigator.execute(BackAction())
                }
                else {
                    // A response that arrives but reports failure is surfaced with a generic
                    // localized message.
                    errorEvent.postValue(
                        ErrorMessageWithCode(
                            message = androidResources.getString(R.string.msg_error_unknown)))
                }
            } ?: errorEvent.postValue(result.errorMessageWithCode)
            isLoading.value = false

        }
    }
}
