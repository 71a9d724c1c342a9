/*
 * Robolectric tests that open the restaurant details screen through the app's navigator and check
 * what it shows and what happens when the restaurant is chosen. Each test sets up location or
 * basket state first with helpers such as deviceAt, chooseRestaurant and fillBasket. It then calls
 * details(), which forces the lazily built MainActivity, runs the navigation and waits until the
 * screen is bound. Only after that do the assertions read views from the returned fragment.
 */
package pl.evtario.burgerking.ui.restaurant

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.RestaurantDetailsAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.alertMessage
import pl.evtario.burgerking.ui.main.chooseRestaurant
import pl.evtario.burgerking.ui.main.confirmAlert
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.deviceAt
import pl.evtario.burgerking.ui.main.fillBasket
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantDetailsFragment

class RestaurantDetailsTest : AppRobolectricTest() {

    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /**
     * Touching main first makes sure the activity exists before koin's navigator is asked to
     * navigate. The wait on restaurantName relies on the name staying empty until the details
     * arrive, so the returned fragment already shows its data.
     */
    private fun details(id: Int): RestaurantDetailsFragment {
        main
        koin<CustomNavigator>().execute(RestaurantDetailsAction(id, openMenuAfterChoose = true))
        passTime(500)
        val screen = main.navScreen() as RestaurantDetailsFragment
        waitUntil { screen.requireView().findViewById<TextView>(R.id.restaurantName).text.isNotEmpty() }
        return screen
    }

    /**
     * Despite its name, this returns the TextView itself rather than its text, so callers read
     * .text or .visibility from it.
     */
    private fun RestaurantDetailsFragment.text(id: Int) = requireView().findViewById<TextView>(id)

    @Test
    fun detailsShowHoursAmenitiesAndDistance() {
        deviceAt(52.4025, 16.926)
        val screen = details(102)
        assertEquals("Restauracja Poznań Głogowska", screen.text(R.id.restaurantName).text.toString())

        val hours = screen.text(R.id.openHours).text as Spanned
        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so on a Wednesday this gives
        // index 2. The test therefore expects the lines ordered Monday first, and it fixes the
        // zone so "today" follows Warsaw's date.
        val today = ZonedDateTime.now(ZoneId.of("Europe/Warsaw")).dayOfWeek.value - 1
        val lines = hours.toString().split('\n')
        assertEquals(7, lines.size)
        // single() fails unless exactly one bold span exists, so only today's line may be bold.
        val bold = hours.getSpans(0, hours.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals(lines[today], hours.subSequence(hours.getSpanStart(bold), hours.getSpanEnd(bold)).toString())

        // drive-thru, garden, playground, fill-up, delivery, takeaway, dine-in
        assertTrue(screen.requireView().findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).adapter!!.itemCount >= 4)
        // The distance is filled separately from the name, so it needs its own wait.
        waitUntil { screen.text(R.id.distance).text.isNotEmpty() }
        assertEquals("3.0 km", screen.text(R.id.distance).text.toString())
        assertEquals(View.VISIBLE, screen.text(R.id.chooseRestaurantButton).visibility)
    }

    @Test
    fun choosingWithFullBasketAsksFirst() {
        chooseRestaurant(101)
        fillBasket()
        val screen = details(101)
        screen.text(R.id.chooseRestaurantButton).performClick()
        passTime(100)
        assertEquals(main.getString(R.string.change_selected_delivery_basket_warning), alertMessage())
        confirmAlert()
        passTime(500)
        // The basket is emptied asynchronously after the alert is confirmed, so the test waits
        // before checking the current restaurant.
        waitUntil { koin<RestaurantRepository>().isBasketEmpty }
        assertEquals(101, koin<RestaurantRepository>().currentRestaurant!!.id)
        assertEquals(R.id.categoryListFragment, main.destination())
        // a restart restores the stored state, which must not hold the old basket
        koin<RestaurantRepository>().restoreState()
        assertTrue(koin<RestaurantRepository>().isBasketEmpty)
    }

    @Test
    fun dineInOnlyAndClosedAllDayCannotBeChosen() {
        for (id in listOf(104, 105)) {
            // Each id gets its own details() call, so the second pass navigates again from the
            // first restaurant's screen.
            val screen = details(id)
            assertEquals(View.GONE, screen.text(R.id.chooseRestaurantButton).visibility)
            assertEquals(main.getString(R.string.self_pickup_only_dine_in), screen.text(R.id.closed).text.toString())
        }
    }
}
