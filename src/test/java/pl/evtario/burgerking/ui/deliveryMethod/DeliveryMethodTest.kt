/*
 * Exercises the delivery method sheet over MainActivity, which is opened through the navigator
 * with DeliveryMethodAction. With takeout restaurant 101 chosen and a filled basket, switching to
 * delivery at a picked address must first ask for confirmation. Only after confirming must the
 * type become DELIVERY, with the same restaurant, the sheet closed and the category list shown.
 * The take-away option must hide the address field, show the current restaurant's name, and lead
 * to the take-away list through its more-restaurants button.
 */
package pl.evtario.burgerking.ui.deliveryMethod

import android.view.View
import android.widget.EditText
import pl.evtario.burgerking.view.LocalizationEditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.alertMessage
import pl.evtario.burgerking.ui.main.chooseRestaurant
import pl.evtario.burgerking.ui.main.click
import pl.evtario.burgerking.ui.main.confirmAlert
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.fillBasket
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.sheet
import pl.evtario.burgerking.ui.main.v

class DeliveryMethodTest : AppRobolectricTest() {

    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private fun open(): DeliveryMethodFragment {
        main
        // main is read first so the navigator has an activity. The sheet is then taken from
        // main.sheet(), not from a navigation destination.
        koin<CustomNavigator>().execute(DeliveryMethodAction())
        passTime(500)
        return main.sheet() as DeliveryMethodFragment
    }

    @Test
    fun switchToDeliveryWithFullBasketAsksFirst() {
        // A takeout restaurant together with a non-empty basket is what makes the later switch ask
        // for confirmation.
        chooseRestaurant(101)
        fillBasket()
        val screen = open()
        screen.click(R.id.withDeliveryButton)
        val hints = screen.v<RecyclerView>(R.id.addressHintRecycler)
        screen.v<LocalizationEditText>(R.id.addressEditText).setText("Półwiejska 1")
        passTime(1_000)
        waitUntil { hints.items().isNotEmpty() }
        hints.row(0).performClick()
        // The hint has to be processed before the start button becomes selected, so its state is
        // polled.
        waitUntil { screen.v<View>(R.id.startOrderButton).isSelected }

        screen.click(R.id.startOrderButton)
        passTime(100)
        assertEquals(main.getString(R.string.change_selected_delivery_basket_warning), alertMessage())
        // Until the alert is confirmed, the delivery type must stay TAKEOUT.
        assertEquals(DeliveryType.TAKEOUT, koin<RestaurantRepository>().currentDeliveryType)
        confirmAlert()
        passTime(500)

        // After confirmation, the same restaurant 101 must now serve delivery.
        assertEquals(101, koin<RestaurantRepository>().currentRestaurant!!.id)
        assertEquals(DeliveryType.DELIVERY, koin<RestaurantRepository>().currentDeliveryType)
        assertNull(main.sheet())
        assertEquals(R.id.categoryListFragment, main.destination())
    }

    @Test
    fun takeAwayShowsCurrentRestaurantAndMoreRestaurants() {
        chooseRestaurant(101)
        val screen = open()
        screen.click(R.id.takeAwayButton)
        // Take away needs no address, so that field must be gone and the current restaurant's name
        // shown.
        assertEquals(View.GONE, screen.v<View>(R.id.addressEditText).visibility)
        assertEquals("Restauracja Poznań Półwiejska", screen.v<android.widget.TextView>(R.id.name).text.toString())

        screen.click(R.id.moreRestaurantsButton)
        passTime(500)
        assertEquals(R.id.takeAwayFragment, main.destination())
    }
}
