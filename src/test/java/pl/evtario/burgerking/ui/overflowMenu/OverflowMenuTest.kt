/*
 * Robolectric tests of the overflow menu opened from MainActivity's "more" button. They check
 * which items a guest and a logged-in user see, and where each item leads. For a guest, the login
 * and register items start LoginActivity with a flag that picks the screen. Logout hides the
 * logged-in items on the spot. Each item opens its navigation destination, and the privacy policy
 * and regulations items open the PDF viewer with their own URL and title. After each item the
 * tests press back and wait for the menu again, so the next item is clicked on the menu screen.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.overflowMenu.pdf.PdfFragment

class OverflowMenuTest : OverflowMenuTestBase() {

    /**
     * Items shown only to a logged-in user. The tests check them all together, both for being
     * shown and for being hidden.
     */
    private val loggedInItems = listOf(R.id.userName, R.id.userData, R.id.favourites, R.id.history, R.id.settings, R.id.logout)

    /**
     * Counts only VISIBLE as shown, so INVISIBLE and GONE both count as hidden.
     */
    private fun MainActivity.shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    @Test
    fun guestSeesLoginAndRegister() {
        pickRestaurant()
        val main = openMenu()
        assertTrue(loggedInItems.none { main.shown(it) })

        main.click(R.id.login)
        // nextStartedActivity takes the next intent from Robolectric's queue of started
        // activities, so each call reads the intent of the latest click in turn.
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The default of true makes the check fail when the extra is missing, so the login item
        // has to set the flag to false itself.
        assertFalse(login.getBooleanExtra("IS_REGISTER_SCREEN", true))
        main.click(R.id.register)
        // Here the default is false, so the register item has to set the flag to true itself.
        assertTrue(shadowOf(main).nextStartedActivity.getBooleanExtra("IS_REGISTER_SCREEN", false))
    }

    @Test
    fun loggedInUserIsGreetedAndLogsOut() {
        pickRestaurant()
        logIn()
        val main = openMenu()
        waitUntil { main.view<TextView>(R.id.userName).text.isNotEmpty() }
        // The greeting is built from the seeded account's first name, and it arrives after the
        // profile loads; the wait above covers that.
        assertEquals("Hello Jan!", main.view<TextView>(R.id.userName).text.toString())
        assertTrue(loggedInItems.all { main.shown(it) })
        assertFalse(main.shown(R.id.login) || main.shown(R.id.register))

        main.click(R.id.logout)
        // Logout takes effect at once; no wait is needed before the session and the item
        // visibility are checked.
        assertFalse(app<SessionRepository>().isLoggedIn)
        assertTrue(loggedInItems.none { main.shown(it) })
        assertTrue(main.shown(R.id.login) && main.shown(R.id.register))
    }

    @Test
    fun itemsOpenTheirScreens() {
        pickRestaurant()
        logIn()
        val main = openMenu()
        mapOf(
            R.id.userData to R.id.userDataFragment,
            R.id.favourites to R.id.favouritesFragment,
            R.id.history to R.id.historyListFragment,
            R.id.contactUs to R.id.contactUsFragment,
            R.id.settings to R.id.settingsFragment
        ).forEach { (item, screen) ->
            main.click(item)
            // The item's resource entry name is the failure message, so a failing assertion names
            // the item that opened the wrong destination.
            assertEquals(main.resources.getResourceEntryName(item), screen, main.destination())
            main.onBackPressed()
            // The back navigation is given time and then awaited, so the next click lands on the
            // menu rather than on the screen being closed.
            passTime(500)
            waitUntil { main.screen() is OverflowMenuFragment }
        }
    }

    @Test
    fun privacyPolicyAndRegulationsOpenThePdfViewer() {
        pickRestaurant()
        val main = openMenu()
        listOf(
            Triple(R.id.privacyPolicy, R.string.privacy_policy_url, R.string.profile_item_privacy_policy),
            Triple(R.id.regulations, R.string.regulations_url, R.string.profile_terms_of_use)
        ).forEach { (item, url, title) ->
            val pdf = main.open<PdfFragment>(item)
            assertEquals(main.getString(title), main.view<TextView>(R.id.title).text.toString())
            // The WebView loads the PDF through an embedded viewer address, with the PDF URL
            // encoded into its url parameter.
            assertEquals(
                "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(main.getString(url)),
                shadowOf(main.view<WebView>(R.id.webView)).lastLoadedUrl
            )
            // The fragment's navigation argument keeps the raw, unencoded URL.
            assertEquals(main.getString(url), pdf.args.pdfUrl)
            main.onBackPressed()
            passTime(500)
            waitUntil { main.screen() is OverflowMenuFragment }
        }
    }
}
