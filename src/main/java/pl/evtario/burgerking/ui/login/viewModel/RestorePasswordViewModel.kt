/*
 * Checks an email address and, if it is valid, requests a password reset through the repository
 * inside viewModelScope. isLoading brackets the request. A returned result sets
 * restorePasswordResponse to its success flag, and a missing result is reported through
 * errorEvent. validateMail also keeps canGoAhead in step with the latest check.
 */
package pl.evtario.burgerking.ui.login.viewModel

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

class RestorePasswordViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository
) : ViewModel() {

    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val restorePasswordResponse = MutableLiveData<Boolean>()
    val isLoading = mutableLiveData(false)
    val canGoAhead = mutableLiveData(false)


    fun validateMail(email: String, toastErrors: Boolean = false): Boolean {
        return if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            canGoAhead.value = true
            true
        } else {
            if (toastErrors) {
                errorEvent.value = ErrorMessageWithCode(resources.getString(R.string.validation_email_incorrect))
            }
            canGoAhead.value = false
            false
        }
    }

    fun restorePassword(email: String) {
        // Passing true means an invalid address emits an error and sets canGoAhead false, and no
        // request is made.
        if (validateMail(email, true)) {
            viewModelScope.launch {
                isLoading.value = true
                val response = safeExecute {
                    userAutorizationRepository.restorePassword(
                        email,
                        ContinueUrls.RESTORE_PASSWORD_CONTINUE_URL
                    )
                }
                // Cleared before the result is examined, so loading ends on both the success and
                // the error branch.
                isLoading.value = false

                val result = response.data
                if (result != null) {
                    restorePasswordResponse.value = result.isSuccess
                } else {
                    // postValue queues the error for the main thread rather than setting it at
                    // once.
                    errorEvent.postValue(response.errorMessageWithCode)
                }
            }
        }
    }


}
