/*
 * Robolectric tests of the agreements editor, reached through the overflow menu's settings screen.
 * Each test uses a freshly registered account, whose agreements start with terms and data
 * processing accepted and both marketing agreements off. The tests flip the marketing switches and
 * check that the save button is activated only while the switches differ from the saved state.
 * After a save, they read the profile back from the repository.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.widget.CompoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.overflowMenu.settings.EditAgreementsFragment
import pl.evtario.burgerking.ui.overflowMenu.settings.SettingsFragment

class SettingsTest : OverflowMenuTestBase() {

    private fun openAgreements(): MainActivity {
        pickRestaurant()
        val main = openMenu()
        main.open<SettingsFragment>(R.id.settings)
        main.open<EditAgreementsFragment>(R.id.agreementsButton)
        // The switches are filled from the user's profile after the screen opens. Terms being
        // checked shows that the profile has arrived and that the switches hold the saved state.
        waitUntil { main.view<CompoundButton>(R.id.acceptTerms).isChecked }
        passTime(500)
        return main
    }

    private fun MainActivity.switch(id: Int) = view<CompoundButton>(id)
    /**
     * The save button is judged by its activated state. The tests can still click it either way.
     */
    private fun MainActivity.saveActive() = view<android.view.View>(R.id.registerButton).isActivated

    @Test
    fun buttonFollowsChanges() {
        logInAsNewUser()
        val main = openAgreements()
        assertTrue(main.switch(R.id.acceptDataProcessingAgreement).isChecked)
        assertFalse(main.switch(R.id.acceptMarketingEmailAgreement).isChecked || main.switch(R.id.acceptMarketingSmsAgreement).isChecked)
        // With nothing changed yet, there is nothing to save.
        assertFalse(main.saveActive())

        main.switch(R.id.acceptMarketingSmsAgreement).isChecked = true
        assertTrue(main.saveActive())
        main.switch(R.id.acceptMarketingEmailAgreement).isChecked = true
        // Email on and SMS off still differs from the saved state, where both are off, so save
        // stays active.
        main.switch(R.id.acceptMarketingSmsAgreement).isChecked = false
        assertTrue(main.saveActive())
        main.switch(R.id.acceptMarketingEmailAgreement).isChecked = false
        // Both marketing switches are back to their saved off state, so save goes inactive again
        // even though the switches were changed on the way.
        assertFalse(main.saveActive())
    }

    @Test
    fun changedAgreementsAreSaved() {
        logInAsNewUser()
        val main = openAgreements()
        main.switch(R.id.acceptMarketingEmailAgreement).isChecked = true
        main.click(R.id.registerButton)
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.settings_consents_success_title) }
        // After a successful save, the new state counts as the saved one, so the button is
        // inactive again.
        assertFalse(main.saveActive())

        // Read from the backend, not from the screen, so this proves the change was stored. The
        // untouched SMS agreement and terms must keep their values.
        val saved = call { app<UserAutorizationRepository>().getUserData() }.body()!!.profile.agreements
        assertEquals(true, saved.acceptMarketingEmailAgreement)
        assertEquals(false, saved.acceptMarketingSmsAgreement)
        assertEquals(true, saved.acceptTerms)
    }
}
