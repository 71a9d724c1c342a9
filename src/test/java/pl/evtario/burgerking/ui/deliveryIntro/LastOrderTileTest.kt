/*
 * Checks the last-order tile on the start screen of DeliveryIntroActivity for a logged-in user. A
 * takeout order due this minute must show as ready for pickup, with its order number and without
 * the parking button. A newer on-parking order must appear after the next poll, together with the
 * parking text and button. Pressing that button must send the newer order's id to the backend,
 * show the sent confirmation and hide the tile.
 */
package pl.evtario.burgerking.ui.deliveryIntro

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.deliveryIntro.fragment.StartFragment
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.v
import pl.evtario.burgerking.ui.overflowMenu.OverflowMenuTestBase

class LastOrderTileTest : OverflowMenuTestBase() {

    @Test
    fun tileFollowsTheLastOrderAndSendsTheParkingMessage() {
        logIn()
        // Due this minute, so it is ready (and still current) at any hour.
        val first = order(DeliveryType.TAKEOUT, mapOf(1001 to 1), TAKEOUT_OPTION.IN_RESTAURANT, thisMinute())
        val intro = Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get()
        val start = intro.navScreen() as StartFragment
        // Both helpers look the view up again on each call, so they report the state after every
        // poll.
        fun text(id: Int) = start.v<TextView>(id).text.toString()
        fun shown(id: Int) = start.v<View>(id).visibility == View.VISIBLE

        // The order number is the last part of the tile to appear, so the checks that follow wait
        // on it.
        waitUntil { shown(R.id.orderStatusOrderNo) }
        assertTrue(shown(R.id.orderStatusContainer))
        assertEquals(intro.getString(R.string.order_ready_for_pickup), text(R.id.orderStatusTitle))
        assertEquals(intro.getString(R.string.restaurant_pickup_at_text), text(R.id.orderStatusText))
        // The number shown must equal the one OrderRepository derives for the first order's id.
        assertEquals(call { app<OrderRepository>().getOrderNumber(first) }, text(R.id.orderStatusOrderNo))
        assertFalse(shown(R.id.onParkingButton))

        // A newer parking order: the next poll (at most a minute later) shows it with the parking button.
        val uuid = order(DeliveryType.TAKEOUT, mapOf(1001 to 1), TAKEOUT_OPTION.ON_PARKING, thisMinute())
        passTime(60_000)
        val parking = start.v<View>(R.id.onParkingButton)
        // Visibility and enabled state are both waited for, since the click below needs a usable
        // button.
        waitUntil { parking.visibility == View.VISIBLE && parking.isEnabled }
        assertEquals(intro.getString(R.string.parking_pickup_at_text), text(R.id.orderStatusText))

        parking.performClick()
        waitUntil { shown(R.id.onParkingMessageSendSucces) }
        // The backend keeps every parking message it receives, and the last one must belong to the
        // newer order rather than the first.
        assertEquals(uuid, backend.parkingMessages.last())
        assertFalse(shown(R.id.orderStatusContainer))
    }
}
