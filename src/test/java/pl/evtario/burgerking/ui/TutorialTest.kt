/*
 * Drives TutorialActivity's three-page pager and checks where each exit leads and whether it
 * clears FIRST_START_KEY. Finishing with next, or choosing login or register, stores false, while
 * notNow leaves the flag true. Each test gets one activity, built lazily on first use.
 */
package pl.evtario.burgerking.ui

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.tutorial.TutorialActivity
import pl.evtario.util.PreferenceHelper

class TutorialTest : AppRobolectricTest() {

    private val tutorial: Activity by lazy { Robolectric.buildActivity(TutorialActivity::class.java).setup().get() }
    private val pager get() = tutorial.findViewById<ViewPager>(R.id.viewPager)
    /**
     * Reads with true as the default, which matches a first start where the key was never written.
     */
    private fun firstStart() = PreferenceHelper.defaultPrefs(tutorial).getBoolean("FIRST_START_KEY", true)
    private fun click(id: Int) {
        tutorial.findViewById<View>(id).performClick()
        // One second of looper time lets the click's page change or activity start finish before
        // the next check.
        passTime(1_000)
    }
    private fun lastPageButton(id: Int): View {
        // Jumps to page 2, the last of the three, without animation. The button is then looked up
        // in the pager's last child view.
        pager.setCurrentItem(2, false)
        passTime(1_000)
        return pager.getChildAt(pager.childCount - 1).findViewById(id)
    }

    @Test
    fun nextPagesThenProceedsToDeliveryIntro() {
        click(R.id.next)
        click(R.id.back)
        assertEquals(0, pager.currentItem)
        click(R.id.next)
        click(R.id.next)
        assertEquals(2, pager.currentItem)
        assertTrue(firstStart())

        // On the last page next does not page on. It opens the delivery intro, stores the flag and
        // finishes the tutorial.
        click(R.id.next)
        assertEquals(DeliveryIntroActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        assertFalse(firstStart())
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun notNowSkipsWithoutStoringTheFlag() {
        click(R.id.notNow)
        assertEquals(DeliveryIntroActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        assertTrue(firstStart())
    }

    @Test
    fun loginAndRegisterOpenLoginActivity() {
        lastPageButton(R.id.login).performClick()
        val login = shadowOf(tutorial).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Each extra check uses the opposite value as its default, so a missing IS_REGISTER_SCREEN
        // extra fails the assertion as well.
        assertFalse(login.getBooleanExtra("IS_REGISTER_SCREEN", true))
        assertFalse(firstStart())

        lastPageButton(R.id.register).performClick()
        assertTrue(shadowOf(tutorial).nextStartedActivity.getBooleanExtra("IS_REGISTER_SCREEN", false))
        assertTrue(tutorial.isFinishing)
    }
}
