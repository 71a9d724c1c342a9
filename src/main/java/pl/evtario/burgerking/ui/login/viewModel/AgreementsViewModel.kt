/*
 * Drives the consent step of registration: it enables continuing only when both required
 * agreements are accepted, then submits the stored user data for registration. When the response
 * asks for phone confirmation, it runs an SMS code check. Results reach the UI only through
 * LiveData: isLoading brackets each network call, and one-shot events carry errors, the extracted
 * code and success. confirmSms only follows a register response that opened the SMS popup.
 */
package pl.evtario.burgerking.ui.login.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.launch

import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.util.SmsCodeExtractor
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

import timber.log.Timber

class AgreementsViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository,
    private val compoundAnalyticsTracker: CompoundAnalyticsTracker
) : ViewModel() {

    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val canGoAhead = MutableLiveData<Boolean>()
    val isLoading = mutableLiveData(false)
    val successfullyRegister = LiveEvent<Boolean>()
    val showSmsPopup = MutableLiveData<Boolean>()
    val smsCode = LiveEvent<String>()

    private val smsCodeExtractor = SmsCodeExtractor()

    fun validateFields(acceptTerms: Boolean, acceptDataProcessingAgreement: Boolean) {
        // Both flags must be true, so (true, false) gives false and continuing stays blocked.
        canGoAhead.value = acceptTerms && acceptDataProcessingAgreement
    }

    fun validateFieldsErrorLog(acceptTerms: Boolean, acceptDataProcessingAgreement: Boolean) {
        canGoAhead.value = acceptTerms && acceptDataProcessingAgreement
    }

    fun register(agreements: Agreements, continueUrl: String) {
        // Writes into the repository's shared user data in place, because register() reads it from
        // there; if userData is null nothing is set and the call below throws inside safeExecute.
        userAutorizationRepository.userData?.apply {
            this.agreements = agreements
            this.continueUrl = continueUrl

            firstName?.let {
                // Strips every space, so "Anna Maria" becomes "AnnaMaria".
                this.firstName = it.replace(" ", "")
            }
        }

        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                userAutorizationRepository.register()
                    ?: throw RuntimeException("no user data to register")
            }
            // Cleared before branching so the spinner stops on both success and failure.
            isLoading.value = false
            val data = response.data
            if (data != null) {
                // Success is deferred here: confirmSms emits it after the code is accepted.
                if (data.neededPhoneConfirmation) {
                    showSmsPopup.value = true
                } else {
                    successfullyRegister.value = true
                }
                // Tracked for every response with data, even while SMS confirmation is still
                // pending.
                compoundAnalyticsTracker.register()
            } else {
                // The message is the localized failure text, a newline, then the server's error
                // text, paired with the server's code.
                errorEvent.postValue(
                    ErrorMessageWithCode(
                        resources.getString(
                            R.string.registration_consents_process_failed
                        ) + "\n" + response.errorMessage,
                        response.errorMessageWithCode.code
                    )
                )
            }
        }
    }

    fun confirmSms(smsCode: String) {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                userAutorizationRepository.confirmSms(smsCode)
            }
            isLoading.value = false
            val data = response.data
            if (data != null) {
                // When isSuccess is false the popup stays open and no error event is posted, but
                // registration is still tracked.
                if (data.isSuccess) {
                    showSmsPopup.value = false
                    successfullyRegister.value = true
                }
                compoundAnalyticsTracker.register()
            } else {
                errorEvent.postValue(
                    ErrorMessageWithCode(
                        resources.getString(
                            R.string.registration_consents_process_failed
                        ) + "\n" + response.errorMessage,
                        response.errorMessageWithCode.code
                    )
                )
            }
        }
    }

    // Extracts the verification code from an incoming SMS and confirms it right away
    fun parseMessage(message: String) {
        smsCodeExtractor.getSmsCode(message)?.let {
            Timber.d("extracted sms code")
            // Published before confirming so the UI can display the code it received.
            smsCode.value = it
            confirmSms(it)
        }
    }

    fun cancelSms() {
        // Only hides the dialog; a confirmation already launched keeps running.
        showSmsPopup.value = false
    }
}
