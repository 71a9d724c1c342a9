/*
 * Exercises the delivery address screen of DeliveryIntroActivity. The tests build the activity
 * lazily, navigate to the delivery fragment through the injected navigator, and then feed it
 * either a typed address query or a device position. They check the hint list, the start button
 * and the activity that gets launched. An address inside a zone must end in MainActivity with
 * restaurant 101, the delivery type and the typed apartment number stored in the repositories. An
 * address outside every zone must get the not-in-zone alert and leave the button disabled.
 */
package pl.evtario.burgerking.ui.deliveryIntro

import android.widget.EditText
import pl.evtario.burgerking.view.LocalizationEditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryAction
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.fragment.DeliveryFragment
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.alertMessage
import pl.evtario.burgerking.ui.main.deviceAt
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.koin
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.v

class DeliveryTest : AppRobolectricTest() {

    private val intro by lazy { Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get() }
    private val screen by lazy {
        intro
        // Reading intro just above creates the activity before the navigator runs, so the action
        // has a host to navigate in. The 500 ms pass lets that navigation settle before the
        // fragment is read.
        koin<CustomNavigator>().execute(DeliveryAction())
        passTime(500)
        intro.navScreen() as DeliveryFragment
    }
    private val hints get() = screen.v<RecyclerView>(R.id.addressHintRecycler)
    private val start get() = screen.v<android.view.View>(R.id.startOrderButton)

    /** Types [query], waits out the debounce and picks the first hint. */
    private fun pickAddress(query: String): ApiAddress {
        screen.v<LocalizationEditText>(R.id.addressEditText).setText(query)
        passTime(1_000)
        // Hints fill in asynchronously after the debounce. The first hint is read before its row
        // is clicked, so the caller gets back exactly the address that was chosen.
        waitUntil { hints.items().isNotEmpty() }
        val hint = hints.items().first() as ApiAddress
        hints.row(0).performClick()
        return hint
    }

    @Test
    fun addressInZoneStartsDeliveryOrder() {
        assertTrue(pickAddress("Półwiejska 1").getDisplayName().orEmpty().contains("Półwiejska"))
        // The start button is enabled only after the picked address has been accepted, so its
        // state is polled rather than read once.
        waitUntil { start.isEnabled }
        screen.v<EditText>(R.id.apartmentNumberEditText).setText("4")
        start.performClick()
        passTime(500)

        // A successful start leaves this activity, so the check reads the started intent rather
        // than a navigation destination.
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        val repository = koin<RestaurantRepository>()
        // Picking "Półwiejska 1" must resolve to restaurant 101 with the delivery type, and the
        // apartment typed above must be kept on the current address.
        assertEquals(101, repository.currentRestaurant!!.id)
        assertEquals(DeliveryType.DELIVERY, repository.currentDeliveryType)
        assertEquals("4", koin<AddressRepository>().currentAddress!!.apartNumber)
    }

    @Test
    fun addressOutsideEveryZoneIsRefused() {
        pickAddress("Kórnik")
        waitUntil { alertMessage() != null }
        assertEquals(intro.getString(R.string.order_selection_error_address_not_in_delivery_zone), alertMessage())
        // Besides staying disabled, the button must launch nothing when clicked, which the null
        // next intent confirms.
        assertFalse(start.isEnabled)
        start.performClick()
        assertNull(shadowOf(intro).nextStartedActivity)
    }

    @Test
    fun gpsFixGivesAddressHints() {
        // The position is set before the location button is clicked, so these hints come from the
        // coordinates and not from typed text.
        deviceAt(52.4025, 16.926)
        screen.v<LocalizationEditText>(R.id.addressEditText).findViewById<android.view.View>(R.id.locationButton).performClick()
        waitUntil { hints.items().isNotEmpty() }
        assertTrue((hints.items().first() as ApiAddress).getDisplayName().orEmpty().contains("Półwiejska"))
    }
}
