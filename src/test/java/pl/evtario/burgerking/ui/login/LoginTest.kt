/*
 * Tests LoginActivity through LoginScreensTest. The extra must choose between the login and
 * register screens, and register is the default. The login button must follow the email and
 * password rules, and errors must show in dialogs and on fields. A successful login must store the
 * session, show a toast and finish with a true answer. A user without a phone number must go to
 * change phone, and back must answer false. Answers are read the way a caller would, through
 * LoginActivityResultContract.
 */
package pl.evtario.burgerking.ui.login

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.login.fragment.LoginFragment
import pl.evtario.burgerking.ui.login.fragment.RegisterFragment

class LoginTest : LoginScreensTest() {

    /**
     * single throws unless the nav host holds exactly one fragment, so the check also proves only
     * one screen is shown.
     */
    private fun shownFragment(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()

    /** What the caller reads through LoginActivityResultContract. */
    private fun answer(): Boolean? =
        LoginActivityResultContract().parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

    @Test
    fun opensLoginOrRegisterByExtra() {
        openScreen(register = false)
        assertEquals(R.id.loginFragment, screen)
        assertTrue(shownFragment() is LoginFragment)

        openScreen(register = true)
        assertEquals(R.id.registerFragment, screen)
        assertTrue(shownFragment() is RegisterFragment)

        // With no extra at all, the register screen must open.
        open(Intent(app, LoginActivity::class.java))
        assertTrue(shownFragment() is RegisterFragment)
    }

    @Test
    fun loginButtonFollowsEmailAndPasswordRules() {
        openScreen(register = false)
        val button = view<View>(R.id.loginButton)
        // The button stays unselected for an incomplete email. It becomes selected once the email
        // is complete, even in mixed case and with a one-character password.
        type(R.id.email, "jan.kowalski@example")
        type(R.id.password, "x")
        assertFalse(button.isSelected)

        type(R.id.email, "Jan.Kowalski@Example.com")
        assertTrue(button.isSelected)

        // An empty password deselects the button. Clicking anyway must show the dialog and the
        // empty-field error on the password.
        type(R.id.password, "")
        assertFalse(button.isSelected)
        click(R.id.loginButton)
        assertEquals(string(R.string.error_login_type_password), dialogMessage())
        assertEquals(string(R.string.validation_name_cannot_be_empty), view<android.widget.EditText>(R.id.password).error)
        dismissDialog()

        // An incomplete email must give the email error and clear the password field.
        type(R.id.email, "jan.kowalski@")
        type(R.id.password, "Haslo123")
        click(R.id.loginButton)
        assertEquals(string(R.string.validation_email_incorrect), dialogMessage())
        assertEquals("", text(R.id.password))
    }

    @Test
    fun loginStoresSessionAndAnswersTrue() {
        openScreen(register = false)
        type(R.id.email, "jan.kowalski@example.com")
        type(R.id.password, "Zle12345")
        click(R.id.loginButton)
        waitUntil { dialogMessage() != null }
        // The backend's message for wrong credentials is shown as it arrives, and the password
        // field is cleared.
        assertEquals("Wrong e-mail or password", dialogMessage())
        assertEquals("", text(R.id.password))
        dismissDialog()

        type(R.id.password, "Haslo123")
        click(R.id.loginButton)
        // Success finishes the activity, so the session, toast and answer are checked after that.
        waitUntil { activity.isFinishing }
        val session = koin<SessionRepository>()
        assertEquals("jan.kowalski@example.com", session.email)
        assertTrue(session.token.isNotEmpty())
        assertEquals("${string(R.string.logged_as)}: jan.kowalski@example.com", toast())
        assertEquals(true, answer())
    }

    @Test
    fun loginWithoutPhoneGoesToChangePhone() {
        openScreen(register = false)
        type(R.id.email, "anna.nowak@example.com")
        type(R.id.password, "Haslo123")
        click(R.id.loginButton)
        waitUntil { screen == R.id.changePhoneNumberFragment }
        assertEquals("anna.nowak@example.com", koin<SessionRepository>().email)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backAnswersFalse() {
        openScreen(register = false)
        // Back must finish the activity, and the contract must read that result as false.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(false, answer())
    }
}
