/*
 * Confirms an account from a uuid: the id is URL-encoded and sent through the repository inside
 * safeExecute, and the outcome is published to observers. isLoading is true while the request
 * runs. isSuccess becomes true only when the response reports success. A failed response or a call
 * without data is sent once through errorEvent.
 */
package pl.evtario.burgerking.ui.login.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import java.net.URLEncoder

import kotlinx.coroutines.launch

import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.SimpleResponse
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

class ConfirmAccountViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository
) : ViewModel() {

    val isLoading = mutableLiveData(false)

    val errorEvent = LiveEvent<ErrorMessageWithCode>()

    val isSuccess = MutableLiveData<Boolean>()

    fun confirmAccount(uuid: String) {
        viewModelScope.launch {
            isLoading.value = true

            val networkResponse = safeExecute {
                // The uuid is percent-encoded as UTF-8 first, so characters such as spaces reach
                // the repository escaped; "a b" becomes "a+b".
                userAutorizationRepository.confirmAccount(URLEncoder.encode(uuid, "utf-8"))
            }

            (networkResponse.data as SimpleResponse?)?.let { response ->
                if (response.isSuccess) isSuccess.value = true else errorEvent.postValue(ErrorMessageWithCode(response.message))
            } ?: kotlin.run {
                // This branch runs when the call returned no response data, and it reports the
                // error carried by the network result.
                errorEvent.postValue(networkResponse.errorMessageWithCode)
            }

            isLoading.value = false
        }
    }
}
