/*
 * Checks the user-data screen and the edits reached from it: name, password, phone number with an
 * SMS code, and account removal. Tests log in through the base class, open the overflow menu and
 * then user data, and wait on visible text, because each screen loads its data in the background.
 * Where possible, results are checked twice: once on screen, and again against the server through
 * the authorization repository. This means a change must be saved, not only shown.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber.ChangePhoneNumberFragment
import pl.evtario.burgerking.ui.overflowMenu.changepassword.ChangePasswordFragment
import pl.evtario.burgerking.ui.overflowMenu.changeusername.ChangeUserNameFragment
import pl.evtario.burgerking.ui.overflowMenu.userdata.UserDataFragment

/** User data and the account changes reached from it. */
class AccountTest : OverflowMenuTestBase() {

    /**
     * The email field is filled only once the profile has loaded, so its text marks the screen as
     * ready.
     */
    private fun openUserData(): MainActivity {
        pickRestaurant()
        val main = openMenu()
        main.open<UserDataFragment>(R.id.userData)
        waitUntil { main.view<TextView>(R.id.emailText).text.isNotEmpty() }
        return main
    }

    /** Asks to change the new user's phone to [number], up to the SMS code popup. */
    private fun requestPhoneChange(number: String): MainActivity {
        logInAsNewUser()
        val main = openUserData()
        main.open<ChangePhoneNumberFragment>(R.id.telephoneNrContainer)
        // The save button gets its listener once the profile has come.
        waitUntil { main.view<TextView>(R.id.currentPhoneNumber).text.toString() == "500600700" }
        main.type(R.id.newPhoneNumber, number)
        main.click(R.id.saveButton)
        // The SMS code popup opens once the server has accepted the number.
        waitUntil { main.view<View>(R.id.dialogSmsCode).visibility == View.VISIBLE }
        return main
    }

    /**
     * Fetches the profile anew from the server, so assertions see what was saved rather than what
     * the screen shows.
     */
    private fun profile() = call { app<UserAutorizationRepository>().getUserData() }.body()!!.profile

    @Test
    fun userDataShowsTheProfile() {
        logIn()
        val main = openUserData()
        assertEquals("Jan", main.view<TextView>(R.id.userNameText).text.toString())
        assertEquals(jan, main.view<TextView>(R.id.emailText).text.toString())
        assertEquals("600100200", main.view<TextView>(R.id.telephoneNrText).text.toString())
    }

    @Test
    fun deletingTheAccountLogsOut() {
        logInAsNewUser()
        val main = openUserData()
        main.click(R.id.deleteAccount)
        // The delete button opens a confirmation dialog, and its continue button carries out the
        // removal.
        latestDialog()!!.findViewById<View>(R.id.deleteContinue).performClick()
        // Removal finishes in the background, so the test waits until the session is no longer
        // logged in.
        waitUntil { !app<SessionRepository>().isLoggedIn }
        passTime(500)
        assertEquals(R.id.overflowMenuFragment, main.destination())
        assertFalse(latestDialog()!!.isShowing)
    }

    @Test
    fun changePasswordNeedsTheCurrentOne() {
        val email = logInAsNewUser()
        val main = openUserData()
        main.open<ChangePasswordFragment>(R.id.passwordContainer)

        main.type(R.id.password, "Zle12345")
        main.type(R.id.newPassword, "Nowe12345")
        main.type(R.id.newPasswordRepeat, "Nowe12345")
        main.click(R.id.saveButton)
        waitUntil { latestDialog()?.isShowing == true }
        // The server's message is shown as-is in a dialog.
        assertEquals("The current password is wrong", latestDialog()!!.message())

        // Retrying on the same screen with the correct current password succeeds.
        main.type(R.id.password, password)
        main.click(R.id.saveButton)
        waitUntil { main.view<View>(R.id.passwordSetSucces).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.password_change_success), ShadowToast.getTextOfLatestToast())
        // Logging in with the new password proves that the server stored it.
        assertTrue(call { app<UserAutorizationRepository>().login(email, "Nowe12345") }.isSuccessful)
    }

    @Test
    fun changeUserName() {
        logInAsNewUser()
        val main = openUserData()
        main.open<ChangeUserNameFragment>(R.id.userNameContainer)
        waitUntil { main.view<TextView>(R.id.currentPhoneNumber).text.isNotEmpty() }
        // Save is disabled while the fields are empty and enabled once both are filled.
        assertFalse(main.view<View>(R.id.saveButton).isEnabled)

        main.type(R.id.newName, "Zofia")
        main.type(R.id.newSurname, "Zmieniona")
        assertTrue(main.view<View>(R.id.saveButton).isEnabled)
        main.click(R.id.saveButton)
        // Saving returns to user data, which shows the new first name once it has reloaded.
        waitUntil { main.screen() is UserDataFragment && main.view<TextView>(R.id.userNameText).text.toString() == "Zofia" }
        assertEquals(main.getString(R.string.user_name_change_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Zmieniona", profile().lastName)
    }

    @Test
    fun changePhoneIsConfirmedWithTheRetrievedSmsCode() {
        val main = requestPhoneChange("511222333")
        // The code the backend last sent to this number is read back to build the retrieved SMS.
        val sms = backend.sentCodes.last { it.to == "511222333" }

        // The broadcast carries a success status and the SMS text. It requires its receivers to
        // hold the retriever's permission.
        main.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.text),
            SmsRetriever.SEND_PERMISSION
        )
        waitUntil { main.screen() is UserDataFragment }
        assertEquals(main.getString(R.string.user_phone_change_success), ShadowToast.getTextOfLatestToast())
        assertEquals("511222333", profile().phoneNo)
    }

    @Test
    fun typedWrongSmsCodeIsRefused() {
        val main = requestPhoneChange("522333444")
        // Of two different candidates, at most one can equal the real code, so the typed code is
        // always wrong.
        main.type(R.id.smsCode, "000000".takeIf { it != backend.lastCode("522333444") } ?: "111111")
        main.click(R.id.smsOk)
        waitUntil { latestDialog()?.isShowing == true }
        assertEquals("Invalid SMS code", latestDialog()!!.message())
        // The number stays the one the new user started with.
        assertEquals("500600700", profile().phoneNo)
    }

    @Test
    fun emptyCurrentNumberIsRefusedAndLeavingLogsOut() {
        pickRestaurant()
        val main = startMain()
        // This user has no phone number, so logging in while the activity runs leads to the
        // change-phone screen with an empty-number dialog.
        logIn("anna.nowak@example.com")
        waitUntil { main.screen() is ChangePhoneNumberFragment && latestDialog()?.isShowing == true }
        assertEquals(main.getString(R.string.validation_phone_number_cannot_be_empty), latestDialog()!!.message())

        latestDialog()!!.dismiss()
        main.click(R.id.cancelButton)
        // Cancelling without a number ends the session.
        assertFalse(app<SessionRepository>().isLoggedIn)
    }
}
