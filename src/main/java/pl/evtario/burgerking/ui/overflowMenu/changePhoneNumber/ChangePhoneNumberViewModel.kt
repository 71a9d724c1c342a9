/*
 * Runs a phone-number change flow. On creation it loads the current profile. setNewPhoneNumber
 * sends the new number and opens the SMS popup when the call returns data. The code is then
 * confirmed through confirmSms, either typed by the user or pulled from an incoming message by
 * parseMessage. Each network call runs in viewModelScope through safeExecute, results reach the UI
 * through LiveData, and failures go to errorEvent.
 */
package pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.GetUserData
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.util.AppSignatureHelper
import pl.evtario.burgerking.util.SmsCodeExtractor
import timber.log.Timber

class ChangePhoneNumberViewModel(
    val context: Context,
    val userAutorizationRepository: UserAutorizationRepository,
    val sessionRepository: SessionRepository
) : ViewModel() {

    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()
    val currentUserData = MutableLiveData<GetUserData>()
    val showSmsPopup = MutableLiveData<Boolean>()
    val smsCode = LiveEvent<String>()
    private val smsCodeExtractor = SmsCodeExtractor()
    val signatureHelper = AppSignatureHelper(context)

    init {
        getUserData()
    }

    fun setNewPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute({
                // The first app signature is sent with the number, or an empty string when there
                // is none.
                userAutorizationRepository.changePhone(
                    phoneNumber,
                    signatureHelper.appSignatures.getOrNull(0).orEmpty()
                )
            })
            // Non-null data opens the SMS popup; otherwise the wrapped error is published.
            response.data?.let {
                showSmsPopup.value = true
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
            // Loading is cleared after either branch.
            isLoading.value = false
        }
    }

    private fun getUserData() {
        viewModelScope.launch {
            val response = safeExecute({
                userAutorizationRepository.getUserData()
            })

            response.data?.let {
                currentUserData.value =  it.profile
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun confirmSms(smsCode: String) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute({
                userAutorizationRepository.confirmChangePhone(smsCode)
            })
            // Loading is cleared before the result is handled, unlike in setNewPhoneNumber.
            isLoading.value = false
            response.data?.let {
                // When data arrives with isSuccess false, nothing is emitted: the popup stays open
                // and no error is raised.
                if(it.isSuccess) {
                    showSmsPopup.value = false
                    isSuccess.value = true
                }
            } ?: run {
                errorEvent.postValue(response.errorMessageWithCode)
            }
        }
    }

    fun parseMessage(message: String) {
        // A message with no extractable code is ignored.
        smsCodeExtractor.getSmsCode(message)?.let { code ->
            Timber.d("extracted sms code")
            // The code is shown to the UI and then confirmed at once, with no user action.
            smsCode.value = code
            confirmSms(code)
        }
    }

    fun cancelSms() {
        showSmsPopup.value = false
    }

    fun logout() {
        userAutorizationRepository.logout()
        sessionRepository.logout()
    }
}
