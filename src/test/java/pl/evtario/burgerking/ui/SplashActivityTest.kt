/*
 * Checks where SplashActivity sends the user. After the animation it opens the tutorial on a first
 * start, and the delivery intro once FIRST_START_KEY is false. For deep links it opens the
 * delivery intro while no restaurant is chosen and the main screen once one is, with
 * FRAGMENT_ON_START naming the fragment to open. Each test builds a fresh splash against the
 * backend that AppRobolectricTest points the app at.
 */
package pl.evtario.burgerking.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Restaurant
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.splash.SplashActivity
import pl.evtario.burgerking.ui.tutorial.TutorialActivity
import pl.evtario.util.PreferenceHelper

class SplashActivityTest : AppRobolectricTest() {

    /** What the splash opens after its logo animation. */
    private fun startedAfterSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Five seconds of main-looper time are passed to cover the logo animation. If the
        // animation ran longer, nextStartedActivity would still be null.
        passTime(5_000)
        return shadowOf(splash).nextStartedActivity
    }

    /** What a deep link opens: the splash finishes in onCreate, so Android goes no further. */
    private fun startedByLink(segment: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.restaurant.example/app/$segment"))
        // Only create() is driven, because the link is handled and the next activity started
        // within onCreate.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).create().get()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartOpensTutorial() {
        assertEquals(TutorialActivity::class.java.name, startedAfterSplash().component!!.className)
    }

    @Test
    fun laterStartOpensDeliveryIntro() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Writes false to the preferences file and key the tests read the first-start flag from,
        // so the splash sees a returning user.
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(app), "FIRST_START_KEY", false)

        assertEquals(DeliveryIntroActivity::class.java.name, startedAfterSplash().component!!.className)
    }

    @Test
    fun linksWithoutRestaurantGoThroughDeliveryIntro() {
        // The link's last path segment chooses the fragment. While no restaurant is set, the
        // coupon choice still travels as FRAGMENT_ON_START through the delivery intro.
        val coupons = startedByLink("bk_new_cupons")
        assertEquals(DeliveryIntroActivity::class.java.name, coupons.component!!.className)
        assertEquals("CouponListFragment", coupons.getStringExtra(MainActivity.FRAGMENT_ON_START))

        assertEquals(DeliveryIntroActivity::class.java.name, startedByLink("feel_hungery").component!!.className)
    }

    @Test
    fun linksWithRestaurantOpenMainScreen() {
        // Sets the restaurant through the RestaurantRepository singleton the app resolves from
        // Koin, so the following links can go straight to MainActivity.
        GlobalContext.get().get<RestaurantRepository>()
            .setRestaurantAndDeliveryType(Restaurant(id = 101, name = "Centrum", filters = null), DeliveryType.TAKEOUT)

        val coupons = startedByLink("bk_new_cupons")
        assertEquals(MainActivity::class.java.name, coupons.component!!.className)
        assertEquals("CouponListFragment", coupons.getStringExtra(MainActivity.FRAGMENT_ON_START))

        val hungry = startedByLink("feel_hungery")
        assertEquals(MainActivity::class.java.name, hungry.component!!.className)
        assertEquals("HomepageFragment", hungry.getStringExtra(MainActivity.FRAGMENT_ON_START))
    }
}
