/*
 * Drives the password-restore and set-new-password screens through the UI against the test
 * backend, and checks the dialogs, toasts and screens each step produces. Tests that need a real
 * account first register one through UserAutorizationRepository with a unique e-mail and phone, so
 * the backend holds a user whose password can change. The restore test checks the e-mail gate on
 * the button, the unknown-account message and the purpose of the code sent. The link tests open a
 * set-new-password URL carrying a key and check the success view and the later login, or the error
 * dialog.
 */
package pl.evtario.burgerking.ui.login

import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.api.RegisterRequestBody
import pl.evtario.burgerking.repository.UserAutorizationRepository

class PasswordTest : LoginScreensTest() {

    /**
     * The getter reads the view's visibility again on every access, which is what lets waitUntil
     * poll it; a view that exists but is hidden counts as not shown.
     */
    private val successShown get() = view<View>(R.id.passwordSetSucces).visibility == View.VISIBLE

    /** A fresh account, so changing its password leaves the seeded users alone. */
    private fun newAccount(): String {
        val email = uniqueEmail()
        val repository = koin<UserAutorizationRepository>()
        repository.userData = RegisterRequestBody(email, "Ewa", "", "Haslo123", "Haslo123", uniquePhone(),
            Agreements(acceptTerms = true, acceptDataProcessingAgreement = true), ContinueUrls.REGISTER_CONTINUE_URL)
        // The !! fails if register returned no response, and check throws unless the response was
        // successful, so a failed registration stops the test before any screen opens.
        check(runBlocking { repository.register() }!!.isSuccessful)
        return email
    }

    @Test
    fun restorePasswordSendsLinkAndOffersEmailApp() {
        val email = newAccount()
        openScreen(register = false)
        click(R.id.passwordReminderButton)
        assertEquals(R.id.restorePasswordFragment, screen)
        val button = view<View>(R.id.restoreButton)
        // An address with nothing after the at sign must keep the restore button disabled; a full
        // address enables it.
        type(R.id.email, "ewa@")
        assertFalse(button.isEnabled)

        type(R.id.email, "nikt@example.com")
        assertTrue(button.isEnabled)
        click(R.id.restoreButton)
        // The restore request answers asynchronously, so the test polls until a dialog is showing
        // before it reads the text.
        waitUntil { dialogMessage() != null }
        assertEquals("No account with this e-mail", dialogMessage())
        dismissDialog()

        type(R.id.email, email)
        click(R.id.restoreButton)
        waitUntil { dialogMessage() != null }
        assertEquals(string(R.string.go_to_email_password_recovery), dialogMessage())
        // Of the codes the backend sent to this address, the newest must be tagged for password
        // restore.
        assertEquals("RESTORE_PASSWORD", backend.sentCodes.last { it.to == email }.purpose)
    }

    @Test
    fun setNewPasswordLinkChangesThePassword() {
        val email = newAccount()
        // Requesting the restore through the repository makes the backend issue a code for this
        // address without going through the restore screen.
        runBlocking { koin<UserAutorizationRepository>().restorePassword(email, ContinueUrls.RESTORE_PASSWORD_CONTINUE_URL) }

        // The key is the last code the backend recorded for the e-mail, so the link lands on the
        // set-new-password screen as the mailed link would.
        openLink("https://www.restaurant.example/set-new-password?key=${backend.lastCode(email)}")
        assertEquals(R.id.setNewPasswordFragment, screen)
        assertFalse(successShown)
        type(R.id.password, "Nowe1234")
        type(R.id.password2, "Nowe1234")
        click(R.id.setPasswordButton)
        waitUntil { successShown }
        assertEquals(string(R.string.password_change_success), toast())

        // After success, tapping the container returns to login, where the new password must log
        // in and finish the activity.
        click(R.id.container)
        assertEquals(R.id.loginFragment, screen)
        type(R.id.email, email)
        type(R.id.password, "Nowe1234")
        click(R.id.loginButton)
        waitUntil { activity.isFinishing }
    }

    @Test
    fun setNewPasswordWithUnknownKeyShowsError() {
        // With a key the backend rejects, the form can still be filled and sent, but the error
        // dialog shows and the success view stays hidden.
        openLink("https://www.restaurant.example/set-new-password?key=00000000000000000000000000000000")
        type(R.id.password, "Nowe1234")
        type(R.id.password2, "Nowe1234")
        click(R.id.setPasswordButton)
        waitUntil { dialogMessage() != null }
        assertEquals("The link is invalid or has expired", dialogMessage())
        assertFalse(successShown)
    }
}
