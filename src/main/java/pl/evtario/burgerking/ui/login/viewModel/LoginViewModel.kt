/*
 * Backs the login screen. validateFields checks that the password is non-empty and that the email
 * matches Const.EMAIL_REGEX, sets canGoAhead, and can raise an error message. logIn sends the
 * credentials, stores the returned token and email in sessionRepository, then fetches user data to
 * pick the next step: a missing phone number opens the phone-change action, otherwise
 * loginResponse is emitted. Login failures go out once through errorEvent.
 */
package pl.evtario.burgerking.ui.login.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hadilq.liveevent.LiveEvent

import java.util.Locale

import kotlinx.coroutines.launch

import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.GetUserDataResponse
import pl.evtario.burgerking.api.LoginResponse
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.navigation.ChangePhoneNumberAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

class LoginViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository,
    val sessionRepository: SessionRepository,
    val customNavigator: CustomNavigator
) : ViewModel() {

    val errorEvent = LiveEvent<ErrorMessageWithCode>()

    val loginResponse = MutableLiveData<LoginResponse>()
    fun logIn(mail: String, password: String) {
        viewModelScope.launch {
            isLoading.value = true
            val networkResponse = safeExecute {
                userAutorizationRepository.login(mail, password)
            }
            // Loading is cleared before the user-data request below, so isLoading stays false
            // during that second call.
            isLoading.value = false

            (networkResponse.data as LoginResponse?)?.let { response ->
                sessionRepository.token = response.token
                sessionRepository.email = response.user.email
                // The token and email are already saved in sessionRepository at this point, so
                // they stay there even if this fetch fails.
                val userData = safeExecute { userAutorizationRepository.getUserData() }

                (userData.data as GetUserDataResponse?)?.let {
                    // A null or empty phone number goes to ChangePhoneNumberAction and leaves
                    // loginResponse unset, so its observers get nothing on this path.
                    if (it.profile.phoneNo.isNullOrEmpty()) {
                        customNavigator.execute(ChangePhoneNumberAction())
                    } else {
                        loginResponse.value = response
                    }
                } ?: kotlin.run {
                    // If user data can't be fetched, the login still counts as successful and is
                    // emitted without the phone check.
                    loginResponse.value = response
                }
            } ?: kotlin.run {
                errorEvent.postValue(networkResponse.errorMessageWithCode)
            }

        }

    }

    val isLoading = mutableLiveData(false)
    val canGoAhead = MutableLiveData<Boolean>()
    fun validateFields(
        emailLength: String,
        passwordLength: String,
        withLoggingErors: Boolean = false
    ) {
        // validateMail runs only for a non-empty password because && short-circuits; with an empty
        // password and withLoggingErors true, only the password error is raised.
        if (passwordLength.isNotEmpty() && validateMail(
                emailLength,
                withLoggingErors
            )
        ) {
            canGoAhead.value = true
        } else {
            if (withLoggingErors) {
                if (passwordLength.isEmpty()) {
                    errorEvent.value =
                        ErrorMessageWithCode(resources.getString(R.string.error_login_type_password), null)
                }
            }
            canGoAhead.value = false
        }
    }

    fun validateMail(email: String, withLoggingErors: Boolean = false): Boolean {
        if (!TextUtils.isEmpty(email)) {
            if (Const.EMAIL_REGEX.matches(email.lowercase(Locale.getDefault()))) {
                return true
            }
        }
        if (withLoggingErors) {
            errorEvent.value =
                ErrorMessageWithCode(resources.getString(R.string.validation_email_incorrect), null)
        }
        return false
    }

    fun openProductDetailsForCurrentMenu(productId: Int, sourceForAnalytics: AddToBasketSource) {
        TODO("Not yet implemented")
    }

}
