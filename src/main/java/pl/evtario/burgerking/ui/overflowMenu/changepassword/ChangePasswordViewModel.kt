/*
 * Performs the password change for the fragment. Each save click launches one repository request
 * inside safeExecute on viewModelScope and reports the outcome through three observable fields.
 */
package pl.evtario.burgerking.ui.overflowMenu.changepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ChangePasswordBody
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources

class ChangePasswordViewModel(val userAutorizationRepository: UserAutorizationRepository, private val androidResources: AndroidResources) : ViewModel() {

    /**
     * errorEvent is a LiveEvent, so each error is delivered once and is not replayed to a
     * re-attached observer, unlike the two MutableLiveData flags.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()

    fun changePassword(currentPassword: String, newPassword: String, newPasswordRe:String) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                userAutorizationRepository.changePassword(ChangePasswordBody(currentPassword, newPassword, newPasswordRe))
            }
            isLoading.value = false
            // If data is present but its success flag is false, a generic unknown-error message is
            // sent; only when data is missing does the error carried by the response reach
            // errorEvent.
            response.data?.let {
                if (it.success) isSuccess.value = true else errorEvent.postValue(ErrorMessageWithCode(androidResources.getString(R.string.msg_error_unknown)))
            } ?: errorEvent.postValue(response.errorMessageWithCode)
        }
    }
}
