/*
 * Lets a screen change the user's first name and surname. On creation the view model loads the
 * current profile into currentUserData. setNewUserName then builds the update body from that
 * loaded profile, so it does nothing until the load has succeeded. Both requests run through
 * safeExecute, and any failure is reported on errorEvent. isLoading and isSuccess track the state
 * of the update.
 */
package pl.evtario.burgerking.ui.overflowMenu.changeusername

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.launch

import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.GetUserData
import pl.evtario.burgerking.api.GetUserDataResponse
import pl.evtario.burgerking.api.SetUserDataBody
import pl.evtario.burgerking.api.SimplerResponse
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources

class ChangeUserNameViewModel(val userAutorizationRepository: UserAutorizationRepository, private val androidResources: AndroidResources) : ViewModel() {
    /**
     * Carries the error from safeExecute whenever a request returns no data.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()
    val currentUserData = MutableLiveData<GetUserData>()

    init {
        // Starting the load at construction means the profile is usually ready before the user
        // submits a new name.
        getUserData()
    }

    private fun getUserData() {
        viewModelScope.launch {
            val response = safeExecute {
                userAutorizationRepository.getUserData()
            }
            // Null data means the request failed, and the error goes to errorEvent instead.
            val data = response.data as GetUserDataResponse?
            if (data != null) {
                currentUserData.value = data.profile
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun setNewUserName(name: String, surname: String) {
        viewModelScope.launch {
            isLoading.value = true
            // Without loaded user data there is nothing to update; stop the loading indicator.
            val currentData = currentUserData.value ?: run {
                isLoading.value = false
                return@launch
            }
            val response = safeExecute {
                // Login and agreements are copied from the loaded profile, so only the name and
                // surname change. A missing phone number is sent as an empty string.
                val setUserDataBody = SetUserDataBody(currentData.login, name, surname, currentData.phoneNo
                        ?: "", currentData.agreements)
                userAutorizationRepository.setUserData(setUserDataBody)
            }
            val data = response.data as SimplerResponse?
            if (data != null) {
                isSuccess.value = true
            } else {
                errorEvent.postValue(response.errorMessageWithCode)
            }
            // Reset after both success and failure, so the indicator always stops.
            isLoading.value = false
        }
    }
}
