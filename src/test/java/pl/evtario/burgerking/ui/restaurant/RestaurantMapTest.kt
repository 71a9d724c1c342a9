/*
 * Robolectric tests of the restaurant map screen: tapping a marker, the close-to-me list and the
 * filter chips. main chooses restaurant 101 before it builds the activity. screen then navigates
 * with RestaurantMapAction and waits until five marker titles exist, so every test starts from a
 * loaded map. map and markerTitles reach the MapFragment nested under R.id.mapViewGoogle and read
 * its mapClient.
 */
package pl.evtario.burgerking.ui.restaurant

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.norvetia.supasin.android.libraries.kits.maps.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.RestaurantMapAction
import pl.evtario.burgerking.ui.deliveryIntro.binders.RestaurantScreenItem
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.chooseRestaurant
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.deviceAt
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.v
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantDetailsFragment
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantMapFragment

class RestaurantMapTest : AppRobolectricTest() {

    private val main by lazy {
        chooseRestaurant(101)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    private val screen: RestaurantMapFragment by lazy {
        // Touching main builds the activity, with 101 already chosen, before navigation runs.
        main
        koin<CustomNavigator>().execute(RestaurantMapAction())
        passTime(500)
        (main.navScreen() as RestaurantMapFragment).also { map -> waitUntil { markerTitles(map).size == 5 } }
    }
    private val map get() = (screen.childFragmentManager.findFragmentById(R.id.mapViewGoogle) as MapFragment).mapClient
    /**
     * The fragment is a parameter because screen's own initializer calls this. Reading screen
     * there would re-enter the lazy initializer, so it passes the fragment it has just found
     * instead. Markers without a title are dropped.
     */
    private fun markerTitles(map: RestaurantMapFragment = screen) =
        (map.childFragmentManager.findFragmentById(R.id.mapViewGoogle) as MapFragment).mapClient.markers.mapNotNull { it.title }
    private val list get() = screen.v<RecyclerView>(R.id.restaurantRecycler)

    @Test
    fun markerOpensRestaurantDetails() {
        // Reading screen only forces the lazy setup so that the markers exist before the tap.
        screen
        map.tapMarker(map.markers.single { it.title == "103" })
        passTime(500)
        assertEquals(R.id.restaurantDetailsFragment, main.destination())
        assertEquals(103, (main.navScreen() as RestaurantDetailsFragment).args.restaurantId)
    }

    @Test
    fun closeToMeShowsNearestFirst() {
        deviceAt(52.41, 16.94)
        screen.v<View>(R.id.closeToUserButton).performClick()
        waitUntil { screen.v<View>(R.id.restaurantListContainer).visibility == View.VISIBLE }
        // The expected order is nearest first from (52.41, 16.94), with 103 closest and 102
        // farthest.
        assertEquals(listOf(103, 101, 104, 105, 102), list.items().map { (it as RestaurantScreenItem).restaurantInfo.id })
        // The camera's centre latitude must lie within 0.01 degrees of the device position.
        assertEquals(52.41, map.cameraBounds!!.center.latitude, 0.01)
    }

    @Test
    fun filtersKeepMatchingMarkers() {
        val chips = screen.v<RecyclerView>(R.id.restaurantImprovementsRecycler)
        chips.row(0).performClick() // drive-thru
        assertEquals(setOf("102", "105"), markerTitles().toSet())
        chips.row(1).performClick() // open 24 h as well
        // With both chips on, the test expects no restaurant to match both filters, so no markers
        // remain.
        assertEquals(emptySet<String>(), markerTitles().toSet())
        // Clicking row 0 again turns drive-thru off, which leaves only the 24 h filter, and the
        // test expects only 101 to match it.
        chips.row(0).performClick()
        assertEquals(setOf("101"), markerTitles().toSet())
    }
}
