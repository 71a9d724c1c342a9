/*
 * Base for LoginActivity tests. open builds the activity from an intent, either the register extra
 * or a view link, and keeps it in activity, which all the other helpers then read. The helpers
 * type into fields, read text and dialogs, click with a short time pass, and walk the register and
 * agreements flow. Unique emails and phone numbers let registrations repeat without clashing.
 * After each test the backend's phone confirmation requirement is turned off again.
 */
package pl.evtario.burgerking.ui.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.After
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.view.TextViewWithCustomError
import androidx.appcompat.widget.SwitchCompat

/** Opens LoginActivity as its callers and links do, and works its screens like a user. */
abstract class LoginScreensTest : AppRobolectricTest() {

    lateinit var activity: LoginActivity
    val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Resets the flag so a test that enabled phone confirmation does not affect the next test.
     */
    @After
    fun smsOff() {
        backend.requirePhoneConfirmation = false
    }

    fun open(intent: Intent): LoginActivity {
        // Each open replaces activity, so the helpers always act on the most recently opened
        // screen.
        activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        passTime(100)
        return activity
    }

    fun openScreen(register: Boolean) =
        open(Intent(app, LoginActivity::class.java).putExtra(LoginActivity.REGISTER_SCREEN, register))

    fun openLink(link: String) =
        open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, LoginActivity::class.java))

    val screen: Int? get() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    fun <T : View> view(id: Int): T = activity.findViewById(id)

    fun type(id: Int, text: String) {
        // TextViewWithCustomError is matched first. A view of any other type is left unchanged.
        when (val field = view<View>(id)) {
            is TextViewWithCustomError -> field.setText(text)
            is EditText -> field.setText(text)
        }
    }

    /**
     * Any view other than TextViewWithCustomError must be a TextView, or the cast throws.
     */
    fun text(id: Int) = when (val field = view<View>(id)) {
        is TextViewWithCustomError -> field.text.toString()
        else -> (field as TextView).text.toString()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        passTime(100)
    }

    fun string(id: Int): String = app.getString(id)

    /** The message of the dialog on screen, null when none shows. */
    fun dialogMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun dismissDialog() {
        ShadowDialog.getLatestDialog()?.dismiss()
        passTime(100)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /**
     * The shared counter keeps emails apart within a run, and nanoTime keeps them apart across
     * runs.
     */
    fun uniqueEmail() = "nowy${++count}.${System.nanoTime()}@example.com"
    /**
     * The remainder lies below 89_999_999, which gives 8 digits after the 6. For example,
     * nanoTime/1000 = 123_456_789 gives a remainder of 33_456_790, plus 10_000_000 makes
     * "643456790".
     */
    fun uniquePhone() = "6${(10_000_000 + (System.nanoTime() / 1000) % 89_999_999)}"

    fun fillRegisterForm(email: String, phone: String, password: String = "Haslo123") {
        type(R.id.email, email)
        type(R.id.firstName, "Ewa")
        type(R.id.phoneNo, phone)
        type(R.id.password, password)
        type(R.id.repeatPassword, password)
    }

    /** Register screen → agreements; the required agreements switched on. */
    fun reachAgreements(email: String, phone: String) {
        openScreen(true)
        fillRegisterForm(email, phone)
        click(R.id.registerButton)
        // check throws IllegalStateException if the register button did not lead to the agreements
        // screen.
        check(screen == R.id.agreementFragment)
    }

    fun switch(id: Int, on: Boolean) {
        // Sets the state directly rather than clicking, then passes a little time for listeners to
        // react.
        view<SwitchCompat>(id).isChecked = on
        passTime(10)
    }

    /** Goes through register and agreements and sends the registration. */
    fun registerThroughApp(email: String, phone: String) {
        reachAgreements(email, phone)
        switch(R.id.acceptTerms, true)
        switch(R.id.acceptDataProcessingAgreement, true)
        click(R.id.registerButton)
    }

    /**
     * Resolves T from the global Koin context, the same one the app uses.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    companion object {
        private var count = 0
    }
}
