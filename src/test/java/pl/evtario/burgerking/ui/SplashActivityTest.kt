package pl.evtario.burgerking.ui

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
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

    private fun startedAfterSplash(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        passTime(5_000)
        return shadowOf(splash).nextStartedActivity
    }

    private fun link(segment: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.restaurant.example/app/$segment"))

    @Test
    fun firstStartOpensTutorial() {
        assertEquals(TutorialActivity::class.java.name, startedAfterSplash().component!!.className)
    }

    @Test
    fun laterStartOpensDeliveryIntro() {
        val app: Application = RuntimeEnvironment.getApplication()
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(app), "FIRST_START_KEY", false)

        assertEquals(DeliveryIntroActivity::class.java.name, startedAfterSplash().component!!.className)
    }

    @Test
    fun linksWithoutRestaurantGoThroughDeliveryIntro() {
        val coupons = startedAfterSplash(link("bk_new_cupons"))
        assertEquals(DeliveryIntroActivity::class.java.name, coupons.component!!.className)
        assertEquals("CouponListFragment", coupons.getStringExtra(MainActivity.FRAGMENT_ON_START))

        assertEquals(DeliveryIntroActivity::class.java.name, startedAfterSplash(link("feel_hungery")).component!!.className)
    }

    @Test
    fun linksWithRestaurantOpenMainScreen() {
        GlobalContext.get().get<RestaurantRepository>()
            .setRestaurantAndDeliveryType(Restaurant(id = 101, name = "Centrum", filters = null), DeliveryType.TAKEOUT)

        val coupons = startedAfterSplash(link("bk_new_cupons"))
        assertEquals(MainActivity::class.java.name, coupons.component!!.className)
        assertEquals("CouponListFragment", coupons.getStringExtra(MainActivity.FRAGMENT_ON_START))

        val hungry = startedAfterSplash(link("feel_hungery"))
        assertEquals(MainActivity::class.java.name, hungry.component!!.className)
        assertEquals("HomepageFragment", hungry.getStringExtra(MainActivity.FRAGMENT_ON_START))
    }
}
