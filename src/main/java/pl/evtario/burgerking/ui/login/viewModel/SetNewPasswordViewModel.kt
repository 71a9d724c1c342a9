/*
 * Sends a password change request built from the token given at construction and two password
 * entries, and reports the outcome through three observable values. setNewPassword sets isLoading
 * around the call, then sets changePasswordResponse to true when the response body reports
 * success, or posts an error event carrying either the body's message or the error from
 * safeExecute's result.
 */
package pl.evtario.burgerking.ui.login.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.launch

import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.NewPasswordBody
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

import java.net.URLEncoder

class SetNewPasswordViewModel(
    val changePasswordToken: String,
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository
) : ViewModel() {

    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val changePasswordResponse = MutableLiveData<Boolean>()
    val isLoading = mutableLiveData(false)

    fun setNewPassword(password1: String, password2: String) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                // The token is URL-encoded as UTF-8 before it goes into the request body, so
                // reserved characters such as '+' or '/' are sent as percent escapes.
                val encodedToken = URLEncoder.encode(changePasswordToken, "utf-8");
                userAutorizationRepository.setNewPassword(NewPasswordBody(encodedToken, password1, password2))
            }
            isLoading.value = false
            response.data?.let {
                if (it.isSuccess) changePasswordResponse.value = true else errorEvent.postValue(ErrorMessageWithCode(it.message))
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

}
