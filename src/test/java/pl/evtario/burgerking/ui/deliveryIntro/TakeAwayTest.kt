/*
 * Exercises the take-away restaurant list of DeliveryIntroActivity. It is opened lazily through
 * TakeAwayAction, and loaded() waits until all five restaurants are listed. Rows are found by
 * restaurant id, and shownIds reads the visible restaurants in list order. The tests cover opening
 * restaurant details, choosing a restaurant, which ends in MainActivity with takeout selected, and
 * sorting by distance from a picked address. They also cover the filter chips and the refusal of a
 * dine-in-only restaurant, alongside a restaurant shown without a choose button.
 */
package pl.evtario.burgerking.ui.deliveryIntro

import android.widget.EditText
import pl.evtario.burgerking.view.LocalizationEditText
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.TakeAwayAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.burgerking.ui.deliveryIntro.fragment.TakeAwayFragment
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.alertMessage
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.v
import pl.evtario.burgerking.ui.deliveryIntro.binders.TitleScreenItem

class TakeAwayTest : AppRobolectricTest() {

    private val intro by lazy { Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get() }
    private val screen by lazy {
        intro
        // as the bottom sheet's "take away" opens it
        koin<CustomNavigator>().execute(TakeAwayAction(false, true))
        passTime(500)
        intro.navScreen() as TakeAwayFragment
    }
    private val list get() = screen.v<RecyclerView>(R.id.restaurantRecycler)
    /**
     * Only RestaurantScreenItem entries count, so title and other rows are left out of the ids.
     */
    private fun shownIds() = list.items().filterIsInstance<RestaurantScreenItem>().map { it.restaurantInfo.id }
    /**
     * indexOfFirst gives -1 when the id is not listed, and that -1 is passed on to row.
     */
    private fun rowOf(id: Int) = list.row(list.items().indexOfFirst { (it as? RestaurantScreenItem)?.restaurantInfo?.id == id })
    /**
     * The other checks assume this count of five, so every test calls loaded() before anything
     * else.
     */
    private fun loaded() = screen.also { waitUntil { shownIds().size == 5 } }

    @Test
    fun listLoadsAndChosenRestaurantOpensMainScreen() {
        loaded()
        // The title row reports the number of restaurants found.
        assertEquals("Restaurants found: 5", list.row(list.items().indexOfFirst { it is TitleScreenItem })
            .findViewById<android.widget.TextView>(R.id.searchResultsQtyTextView).text.toString())
        rowOf(101).performClick()
        passTime(500)
        assertEquals(R.id.restaurantDetailsFragment, intro.destination())
        // Returns from details so that the list rows are available again.
        intro.findNavController(R.id.nav_host_fragment).popBackStack()
        passTime(500)

        // Unlike a click on the row itself, the choose button must select the restaurant, set
        // takeout and start MainActivity.
        rowOf(101).findViewById<android.view.View>(R.id.chooseRestaurantButton).performClick()
        waitUntil { koin<RestaurantRepository>().currentRestaurant != null }
        passTime(500)
        assertEquals(101, koin<RestaurantRepository>().currentRestaurant!!.id)
        assertEquals(DeliveryType.TAKEOUT, koin<RestaurantRepository>().currentDeliveryType)
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun pickedAddressSortsByDistance() {
        loaded()
        val hints = screen.v<RecyclerView>(R.id.addressesRecycler)
        screen.v<LocalizationEditText>(R.id.takeawayEditText).setText("Garbary 50")
        passTime(1_000)
        waitUntil { hints.items().isNotEmpty() }
        hints.row(0).performClick()
        passTime(100)
        // Picking "Garbary 50" must reorder the list nearest first, giving 103, 101, 104, 105,
        // 102.
        assertEquals(listOf(103, 101, 104, 105, 102), shownIds())
    }

    @Test
    fun filterChipsKeepMatchingRestaurants() {
        loaded()
        val chips = screen.v<RecyclerView>(R.id.restaurantImprovementsRecycler)
        // The chips combine as AND. Delivery keeps 101, 102 and 105, and adding drive-thru narrows
        // that to 102 and 105. Drive-thru alone also gives 102 and 105, and with no chip on all
        // five restaurants show again.
        chips.row(0).performClick() // delivery
        assertEquals(setOf(101, 102, 105), shownIds().toSet())
        chips.row(1).performClick() // drive-thru as well
        assertEquals(setOf(102, 105), shownIds().toSet())
        chips.row(0).performClick() // delivery off again
        assertEquals(setOf(102, 105), shownIds().toSet())
        chips.row(1).performClick()
        assertEquals(5, shownIds().size)
    }

    @Test
    fun dineInOnlyAndClosedAllDayAreRefused() {
        loaded()
        // Choosing 104 must raise the dine-in-only alert instead of selecting it. Restaurant 105
        // has its choose button gone, and nothing must be selected or started.
        rowOf(104).findViewById<android.view.View>(R.id.chooseRestaurantButton).performClick()
        waitUntil { alertMessage() != null }
        assertEquals(intro.getString(R.string.self_pickup_only_dine_in), alertMessage())
        assertEquals(android.view.View.GONE, rowOf(105).findViewById<android.view.View>(R.id.chooseRestaurantButton).visibility)
        assertNull(koin<RestaurantRepository>().currentRestaurant)
        assertNull(shadowOf(intro).nextStartedActivity)
    }
}
