/*
 * Exercises registration from the form, through the agreements screen, to the e-mail and SMS
 * confirmations against the test backend. The form tests check the error on each field and that
 * the register button is selected only while every field passes. The agreements test ties the
 * button's activated state to the two required switches. The flow tests go through
 * registerThroughApp to the dialog that sends the user to their e-mail, passing an SMS code popup
 * when the backend requires phone confirmation, with the code typed or delivered by the SMS
 * Retriever consent broadcast.
 */
package pl.evtario.burgerking.ui.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.util.SmsCodeExtractor
import pl.evtario.burgerking.view.TextViewWithCustomError

class RegisterTest : LoginScreensTest() {

    /**
     * Read again on every access so that waitUntil can poll the popup's visibility.
     */
    private val smsPopupShown get() = view<View>(R.id.dialogSmsCode).visibility == View.VISIBLE

    @Test
    fun registerFormGoesToAgreements() {
        val email = uniqueEmail()
        openScreen(register = true)
        fillRegisterForm(email, "600700800")
        // The form marks the button with isSelected, not isEnabled, when every field passes.
        assertTrue(view<View>(R.id.registerButton).isSelected)

        click(R.id.registerButton)
        assertEquals(R.id.agreementFragment, screen)
        // Moving on to agreements must store the form in the repository's userData; the !! fails
        // if nothing was saved.
        val saved = koin<UserAutorizationRepository>().userData!!
        assertEquals(listOf(email, "Ewa", "600700800", "Haslo123", "Haslo123"),
            listOf(saved.email, saved.firstName, saved.phoneNo, saved.password, saved.repeatPassword))
    }

    @Test
    fun registerRules() {
        openScreen(register = true)
        fillRegisterForm(uniqueEmail(), "600700800")
        val button = view<View>(R.id.registerButton)
        // The custom error view holds its error as its own property, while EditText holds a
        // CharSequence, so both are turned into String for comparison; any other view type fails
        // the cast.
        fun error(id: Int) = when (val field = view<View>(id)) {
            is TextViewWithCustomError -> field.error
            else -> (field as EditText).error?.toString()
        }

        type(R.id.email, "ewa@example")
        assertEquals(string(R.string.validation_email_incorrect), error(R.id.email))
        assertFalse(button.isSelected)
        type(R.id.email, "ewa@example.com")
        assertTrue(button.isSelected)

        // Against the accepted Haslo123, the samples are all lower case, all upper case, without a
        // digit, and only five characters long; each is passed as the assertion message so a
        // failure names the sample.
        for (weak in listOf("haslo123", "HASLO123", "Haslowo!", "Has1o")) {
            type(R.id.password, weak)
            type(R.id.repeatPassword, weak)
            assertEquals(weak, string(R.string.registration_initial_password_description_label), error(R.id.password))
            assertFalse(weak, button.isSelected)
        }
        type(R.id.password, "Haslo123")
        type(R.id.repeatPassword, "Haslo124")
        assertEquals(string(R.string.validation_password_not_equal), error(R.id.repeatPassword))
        assertFalse(button.isSelected)
        // Clicking while the button is not selected still validates and shows the first error as a
        // toast instead of moving on.
        click(R.id.registerButton)
        assertEquals(string(R.string.validation_password_not_equal), toast())
        type(R.id.repeatPassword, "Haslo123")
        assertTrue(button.isSelected)

        // One letter is too short and a digit is rejected, while a name starting with a Polish
        // letter with a diacritic passes.
        type(R.id.firstName, "E")
        assertEquals(string(R.string.validation_name_is_too_short), error(R.id.firstName))
        type(R.id.firstName, "Ewa3")
        assertEquals(string(R.string.error_invalid_characters), error(R.id.firstName))
        assertFalse(button.isSelected)
        type(R.id.firstName, "Łucja")
        assertTrue(button.isSelected)

        // Seven digits fail the phone check; the click shows that error as a toast and the
        // register screen stays.
        type(R.id.phoneNo, "6007008")
        assertEquals(string(R.string.error_register_phone_nr_not_valid), error(R.id.phoneNo))
        assertFalse(button.isSelected)
        click(R.id.registerButton)
        assertEquals(string(R.string.error_register_phone_nr_not_valid), toast())
        assertEquals(R.id.registerFragment, screen)
    }

    @Test
    fun agreementsNeedTermsAndDataProcessing() {
        val email = uniqueEmail()
        reachAgreements(email, uniquePhone())
        val button = view<View>(R.id.registerButton)
        // Terms and both marketing switches are on but data processing is off, so the button stays
        // inactive, and after half a second the backend still holds no code for the e-mail.
        switch(R.id.acceptMarketingEmailAgreement, true)
        switch(R.id.acceptMarketingSmsAgreement, true)
        switch(R.id.acceptTerms, true)
        assertFalse(button.isActivated)
        click(R.id.registerButton)
        passTime(500)
        assertNull(backend.lastCode(email))

        // Both terms and data processing are required and marketing is optional: turning terms off
        // deactivates the button, turning both marketing switches off does not.
        switch(R.id.acceptDataProcessingAgreement, true)
        assertTrue(button.isActivated)
        switch(R.id.acceptTerms, false)
        assertFalse(button.isActivated)
        switch(R.id.acceptTerms, true)
        switch(R.id.acceptMarketingEmailAgreement, false)
        switch(R.id.acceptMarketingSmsAgreement, false)
        assertTrue(button.isActivated)
    }

    @Test
    fun registrationByEmailThenConfirmationLink() {
        val email = uniqueEmail()
        registerThroughApp(email, uniquePhone())
        waitUntil { dialogMessage() != null }
        assertEquals(string(R.string.go_to_email_register), dialogMessage())

        // The confirmation key is the last code sent to the e-mail; the link must show the success
        // toast and land on login, where the new credentials finish the activity.
        openLink("https://www.restaurant.example/confirm-register?key=${backend.lastCode(email)}")
        waitUntil { toast() == string(R.string.email_confirmation_success) }
        assertEquals(R.id.loginFragment, screen)
        type(R.id.email, email)
        type(R.id.password, "Haslo123")
        click(R.id.loginButton)
        waitUntil { activity.isFinishing }
    }

    @Test
    fun confirmationLinkWithUnknownKeyShowsError() {
        // With a key the backend rejects, the only feedback is a toast carrying the backend's
        // message.
        openLink("https://www.restaurant.example/confirm-register?key=00000000000000000000000000000000")
        waitUntil { toast() != null }
        assertEquals("The confirmation link is invalid or was already used", toast())
    }

    @Test
    fun registrationErrorIsShown() {
        // This address already has an account, so registration fails; the dialog joins the app's
        // failure text and the backend's message with a newline, and the user stays on agreements.
        registerThroughApp("jan.kowalski@example.com", uniquePhone())
        waitUntil { dialogMessage() != null }
        assertEquals(string(R.string.registration_consents_process_failed) + "\nAn account with this e-mail already exists",
            dialogMessage())
        assertEquals(R.id.agreementFragment, screen)
    }

    @Test
    fun registrationWithTypedSmsCode() {
        // Makes the backend require a phone code, so registration stops at the SMS popup.
        backend.requirePhoneConfirmation = true
        val phone = uniquePhone()
        registerThroughApp(uniqueEmail(), phone)
        waitUntil { smsPopupShown }

        // A wrong code shows a dialog ending with the backend's message and leaves the popup open
        // for another try.
        type(R.id.smsCode, "000000")
        click(R.id.smsOk)
        waitUntil { dialogMessage() != null }
        assertTrue(dialogMessage()!!.endsWith("Invalid SMS code"))
        dismissDialog()
        assertTrue(smsPopupShown)

        // The code last sent to the phone closes the popup and leads to the e-mail dialog.
        type(R.id.smsCode, backend.lastCode(phone)!!)
        click(R.id.smsOk)
        waitUntil { !smsPopupShown }
        assertEquals(string(R.string.go_to_email_register), dialogMessage())
    }

    @Test
    fun smsRetrieverFillsAndConfirmsTheCode() {
        backend.requirePhoneConfirmation = true
        val phone = uniquePhone()
        registerThroughApp(uniqueEmail(), phone)
        waitUntil { smsPopupShown }

        // The user-consent API: the broadcast carries a consent screen whose result holds the SMS.
        val consent = Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT")
        // The send permission is granted to the app before the retrieved-SMS broadcast goes out
        // with a success status and the consent intent.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        // After the broadcast the activity must have started the consent intent for a result; the
        // test answers with RESULT_OK and the full text of the SMS the backend sent to the phone.
        passTime(100)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(consent.action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.sentCodes.last { it.to == phone }.text))
        // No tap follows: the app must take the code out of the message, put it in the field and
        // confirm it by itself.
        waitUntil { !smsPopupShown }
        assertEquals(backend.lastCode(phone), text(R.id.smsCode))
        assertEquals(string(R.string.go_to_email_register), dialogMessage())
    }

    @Test
    fun smsCodeExtraction() {
        // The samples expect a six-digit code whether or not a space follows the colon and with a
        // trailing line after it; a five-digit run or no digits give null.
        val extractor = SmsCodeExtractor()
        assertEquals("482913", extractor.getSmsCode("<#> Kod aktywacyjny: 482913"))
        assertEquals("123456", extractor.getSmsCode("<#> Kod weryfikacyjny: 123456\nFA+9qCX9VSu"))
        assertEquals("654321", extractor.getSmsCode("Kod:654321"))
        assertNull(extractor.getSmsCode("<#> Kod aktywacyjny: 12345"))
        assertNull(extractor.getSmsCode("Brak kodu w tej wiadomości"))
    }
}
