/*
 * Validates the registration form held in one RegisterRequestBody and reports the outcome in two
 * ways. validateFields chains the validate* checks to set canGoAhead and, when asked, sends a
 * message through errorEvent. The *Validation functions instead return an error string or null for
 * one field and touch no LiveData. Both sides share the regexes in the companion object, and
 * saveUserData hands the collected data to the repository.
 */
package pl.evtario.burgerking.ui.login.viewModel

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hadilq.liveevent.LiveEvent
import java.util.Locale
import java.util.regex.PatternSyntaxException
import pl.evtario.burgerking.Const
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.RegisterRequestBody
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources
import pl.evtario.util.mutableLiveData

class RegisterViewModel(
    private val resources: AndroidResources,
    val userAutorizationRepository: UserAutorizationRepository
) : ViewModel() {

    /**
     * One-shot messages for the screen; a LiveEvent delivers each value to an observer once rather
     * than replaying it.
     */
    val errorEvent = LiveEvent<String>()

    val canGoAhead = mutableLiveData(false)

    /**
     * Starts with every string empty, so validateFields on an untouched form fails at the email
     * check, since an empty address is rejected before any regex runs.
     */
    val userData = RegisterRequestBody("", "", "", "", "", "", null, "")

    fun validateFields(toastErrors: Boolean = false) {
        // The && chain stops at the first failing check, so with toastErrors at most one check
        // sends a message per call, in the order email, password, first name, phone; of the names,
        // only firstName is checked.
        canGoAhead.value =
            validateMail(userData.email, toastErrors) &&
                    validatePassword(userData.password, userData.repeatPassword, toastErrors) &&
                    validateNames(userData.firstName, toastErrors) &&
                    validateTelephoneNumber(userData.phoneNo, toastErrors)
    }

    fun validateMail(email: String, logErrors : Boolean = false): Boolean {
        // The address is lowercased with the default locale before matching, so the case of the
        // input does not change the result.
        return if (!TextUtils.isEmpty(email) && Const.EMAIL_REGEX.matches(email.lowercase(Locale.getDefault()))) {
            true
        } else {
            if (logErrors) {
                errorEvent.value = resources.getString(R.string.validation_email_incorrect)
            }
            false
        }
    }

    fun validatePassword(pass1: String, pass2: String,  toastErrors : Boolean = false): Boolean {
        val passwordIsCorrect = PASSWORD_REGEX.containsMatchIn(pass1)
        // Needs both the pattern and equality; with toastErrors and both failing, two messages are
        // set one after the other, the mismatch last.
        if (passwordIsCorrect && pass1 == pass2) {
            return true
        } else {
            if (toastErrors) {
                if (!passwordIsCorrect) {
                    errorEvent.value =
                        resources.getString(R.string.registration_initial_password_description_label)
                }
                if (pass1 != pass2) {
                    errorEvent.value =
                        resources.getString(R.string.validation_password_not_equal)
                }
            }

        }
        return false
    }

    fun validateNames(name: String, toastErrors: Boolean = false): Boolean {
        return if (name.isNotEmpty()) {
            // This message is sent only when toastErrors is true.
            if (NAME_REGEX.matches(name)) {
                true
            } else {
                if (toastErrors) {
                    errorEvent.value = resources.getString(R.string.error_invalid_characters)
                }
                false
            }


        } else {
            if (toastErrors && name.isEmpty()) {
                errorEvent.value =
                    resources.getString(R.string.error_register_type_name)
            }
            false
        }

    }

    fun validateTelephoneNumber(phoneNr: String, toastErrors: Boolean = false): Boolean {
        // More than seven characters are needed, so '1234567' fails before the regex; PHONE_REGEX
        // only has to be found somewhere in the string, not match all of it.
        if (phoneNr.length > 7 && Const.PHONE_REGEX.containsMatchIn(phoneNr)) {
            return true
        }
        if (toastErrors) {
            errorEvent.value = resources.getString(R.string.error_register_phone_nr_not_valid)
        }
        return false

    }

    fun phoneNumberValidation(number: String) =
        if (validateTelephoneNumber(number, false)) null else resources.getString(R.string.error_register_phone_nr_not_valid)

    /**
     * Empty and one-letter names both get the too-short message; longer names must be letters,
     * Polish ones included, optionally separated by spaces or hyphens, so 'Ab' returns null and
     * 'A1' returns the invalid-characters message.
     */
    fun nameValidation(name: String) : String? {
        if (name.isNotEmpty()) {
            return if (name.length >= 2) {
                 if (name.matches(
                         "^[A-Za-zżźćńółęąśŻŹĆĄŚĘŁÓŃ]+(([ -][A-Za-zżźćńółęąśŻŹĆĄŚĘŁÓŃ ])?[A-Za-zżźćńółęąśŻŹĆĄŚĘŁÓŃ]*)*\$".toRegex())
                     ) {
                    null
                } else {
                    resources.getString(R.string.error_invalid_characters)
                }
            } else {
                 resources.getString(R.string.validation_name_is_too_short)
            }
        } else {
            return resources.getString(R.string.validation_name_is_too_short)
        }
    }

    /**
     * Uses Android's Patterns.EMAIL_ADDRESS without lowercasing rather than Const.EMAIL_REGEX, so
     * its verdict can differ from validateMail for the same input.
     */
    fun emailValidation(email: String) =
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) null else resources.getString(R.string.validation_email_incorrect)

    fun passwordValidation(password: String) =
        if (PASSWORD_REGEX.containsMatchIn(password)) null else resources.getString(R.string.registration_initial_password_description_label)

    fun repeatPasswordValidation(password: String, repeatPassword: String) =
        if (password == repeatPassword) null else  resources.getString(R.string.validation_password_not_equal)

    companion object {
        // A getter, so the regex is rebuilt on each access; if a pattern throws
        // PatternSyntaxException, the next is tried: two spellings of the Latin script class, then
        // any letter, then a pattern that accepts everything.
        val NAME_REGEX: Regex
            get() = try {
                "^\\p{Latin}+[\\p{Latin}\\-.]*\$".toRegex()
            } catch (ignored: PatternSyntaxException) {
                try {
                    "^\\p{IsLatin}+[\\p{IsLatin}\\-.]*\$".toRegex()
                } catch (ignored: PatternSyntaxException) {
                    try {
                        "^\\p{L}+[\\p{L}\\-.]*\$".toRegex()
                    } catch (ignored: PatternSyntaxException) {
                        "^.*$".toRegex()
                    }

                }

            }

        //8 znaków, 1 wielka litera, 1 mala litera, 1 cyfra
        val PASSWORD_REGEX = "^(?=.*[A-Z])(?=.*[0-9])(?=.*[a-z])(?=.*^[^$\\{}()'\"\\\\]+\$).{8,64}".toRegex()

    }

    /**
     * Nothing here checks canGoAhead, so callers decide whether validation ran first.
     */
    fun saveUserData() {
        userAutorizationRepository.userData = userData
    }

}
