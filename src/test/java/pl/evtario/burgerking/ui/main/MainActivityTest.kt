/*
 * Starts MainActivity under Robolectric and checks the bottom menu and the start-screen extra.
 * main builds the intent, optionally naming a start screen through FRAGMENT_ON_START, sets the
 * activity up and lets half a second pass so navigation settles. With a restaurant chosen, tapping
 * a tab navigates inside the nav host and, for the products, offers and home tabs, the test checks
 * that the menu selects that tab. Without a restaurant, every tab but offers starts
 * DeliveryIntroActivity instead. The extra accepts either a fragment class name or a screen-name
 * string resource.
 */
package pl.evtario.burgerking.ui.main

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.view.BottomMenuView

class MainActivityTest : AppRobolectricTest() {

    private fun main(screen: String? = null): MainActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        screen?.let { intent.putExtra(MainActivity.FRAGMENT_ON_START, it) }
        // setup takes the activity through create, start and resume; the half-second pass lets the
        // start destination settle before the test reads it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { passTime(500) }
    }

    @Test
    fun bottomMenuOpensTabsAndHighlightsThem() {
        // Restaurant 101 is fetched from the backend and set for takeout, so the tabs open their
        // screens.
        chooseRestaurant(101)
        deviceAt(52.4025, 16.926) // the map asks for location
        val main = main()
        val menu = main.findViewById<BottomMenuView>(R.id.bottomMenu)
        // Each tap waits half a second for navigation and returns the nav host's current
        // destination id.
        fun tap(button: Int): Int? {
            main.findViewById<android.view.View>(button).performClick()
            passTime(500)
            return main.destination()
        }
        assertEquals(R.id.categoryListFragment, tap(R.id.productsButton))
        assertEquals(R.id.productsButton, menu.selectedItemId)
        assertEquals(R.id.promoListFragment, tap(R.id.offersButton))
        assertEquals(R.id.offersButton, menu.selectedItemId)
        // Selection is checked only for the products, offers and home tabs.
        assertEquals(R.id.restaurantMapFragment, tap(R.id.mapButton))
        assertEquals(R.id.overflowMenuFragment, tap(R.id.moreButton))
        assertEquals(R.id.homepageFragment, tap(R.id.homeButton))
        assertEquals(R.id.homeButton, menu.selectedItemId)
        // No tap started another activity, so every tab stayed inside MainActivity.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun withoutRestaurantTabsOpenDeliveryIntro() {
        val main = main()
        // nextStartedActivity takes the intent off the queue, so each pass of the loop checks the
        // intent that its own tap started.
        for (button in listOf(R.id.homeButton, R.id.productsButton, R.id.mapButton, R.id.moreButton)) {
            main.findViewById<android.view.View>(button).performClick()
            passTime(500)
            assertEquals(DeliveryIntroActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Offers open even without a restaurant, in place in the nav host.
        main.findViewById<android.view.View>(R.id.offersButton).performClick()
        passTime(500)
        assertEquals(R.id.promoListFragment, main.destination())
    }

    @Test
    fun startExtraOpensTheNamedScreen() {
        chooseRestaurant(101)
        val app = RuntimeEnvironment.getApplication()
        // A class name and a localized screen name both resolve; the coupon list is reached both
        // ways.
        assertEquals(R.id.homepageFragment, main("HomepageFragment").destination())
        assertEquals(R.id.couponListFragment, main("CouponListFragment").destination())
        assertEquals(R.id.couponListFragment, main(app.getString(R.string.screen_name_coupon_list)).destination())
        assertEquals(R.id.categoryListFragment, main(app.getString(R.string.screen_name_category_list)).destination())
    }
}
