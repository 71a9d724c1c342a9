/*
 * Loads the user's profile once when the view model is created and exposes its agreements, a
 * loading flag, a success flag and one-shot error events. updateAgreements sends the stored
 * profile back with new agreement choices. It reads userData, so it may only be called after the
 * initial load has succeeded.
 */
package pl.evtario.burgerking.ui.overflowMenu.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import kotlinx.coroutines.launch

import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.GetUserDataResponse
import pl.evtario.burgerking.api.SetUserDataBody
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

class SettingsViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository
) : ViewModel() {

    /**
     * Set only when the initial load returns data. Reading it before then, or after a failed load,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userData: GetUserDataResponse
    /**
     * A LiveEvent, so each error is delivered once rather than replayed to new observers.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()

    val isLoading = mutableLiveData(false)
    val userAgreements = MutableLiveData<Agreements>()
    val success = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            isLoading.value = true
            val response = safeExecute {
                userAutorizationRepository.getUserData()
            }
            isLoading.value = false
            // When data is null, the error is posted and userData stays unset.
            response.data?.let {
                userAgreements.value = it.profile.agreements
                userData = it
            } ?: errorEvent.postValue(response.errorMessageWithCode)
        }
    }

    fun updateAgreements(
        acceptTerms: Boolean,
        acceptMarketingEmailAgreement: Boolean,
        acceptMarketingSmsAgreement: Boolean,
        acceptDataProcessingAgreement: Boolean
    ) {
        viewModelScope.launch {
            isLoading.value = true

            // Null lastName and phoneNo are sent as empty strings. Agreements takes data
            // processing as its second argument, which differs from this method's parameter order.
            val setUserDataBody = SetUserDataBody(
                userData.profile.login,
                userData.profile.firstName,
                userData.profile.lastName.orEmpty(),
                userData.profile.phoneNo.orEmpty(),
                Agreements(
                    acceptTerms,
                    acceptDataProcessingAgreement,
                    acceptMarketingEmailAgreement,
                    acceptMarketingSmsAgreement
                )
            )

            val setUserDataResponse = safeExecute {
                userAutorizationRepository.setUserData(setUserDataBody)
            }
            isLoading.value = false
            if (setUserDataResponse.data != null) {
                // The UI takes the agreements from the body that was sent, not from the response.
                userAgreements.value = setUserDataBody.agreements
                // success is only ever set to true. A failure reports through errorEvent instead.
                success.value = true
            } else {
                errorEvent.postValue(setUserDataResponse.errorMessageWithCode)
            }
        }
    }

}
