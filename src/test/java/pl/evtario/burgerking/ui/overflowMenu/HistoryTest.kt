/*
 * Robolectric tests of the order history reached from the overflow menu. Each test logs in, places
 * orders through the base class's repository helpers, then opens MainActivity on the history list
 * and checks the list, the details screen, the on-parking message and reordering. openHistory
 * always picks a restaurant first, so the delivery type passed to it decides which menu the app
 * holds from then on. openFirstRow lays the list out by hand before clicking, so that its first
 * row exists. Expected counts are read back from OrderRepository rather than fixed, because the
 * seeded account can already hold orders.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryDetailsFragment
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryListFragment
import pl.evtario.util.formatPriceWithCurrency

class HistoryTest : OverflowMenuTestBase() {

    /**
     * Picks restaurant 101 for [type], which also empties the basket, then opens the menu and the
     * history list. It waits until the list has rows or the empty view is shown, so it works both
     * for accounts with orders and for accounts without any.
     */
    private fun openHistory(type: DeliveryType = DeliveryType.TAKEOUT): MainActivity {
        pickRestaurant(type)
        val main = openMenu()
        main.open<HistoryListFragment>(R.id.history)
        waitUntil { main.view<View>(R.id.loadingLayout).let { main.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0 || main.view<View>(R.id.emptyView).visibility == View.VISIBLE } }
        // Gives the adapter and the views half a second to settle after the first data arrives,
        // before the tests read them.
        passTime(500)
        return main
    }

    /**
     * Returns the list of the screen shown at call time, so after navigation it finds the current
     * screen's list.
     */
    private fun MainActivity.rows() = view<RecyclerView>(R.id.recyclerView)

    /** Opens the newest order of the list shown (the backend lists the newest first). */
    private fun MainActivity.openFirstRow(): HistoryDetailsFragment {
        // A RecyclerView creates view holders only when it is laid out. Without this measure and
        // layout, findViewHolderForAdapterPosition(0) returns null and the click fails.
        rows().measure(0, 0); rows().layout(0, 0, 480, 800)
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The details screen counts as loaded only once its item text is filled in. Waiting for
        // the fragment alone could let the assertions read an empty view.
        waitUntil { screen() is HistoryDetailsFragment && view<TextView>(R.id.orderItems).text.isNotEmpty() }
        passTime(500)
        return screen() as HistoryDetailsFragment
    }

    @Test
    fun historyWithoutOrdersShowsTheEmptyView() {
        // A fresh account, so the list is known to be empty.
        logInAsNewUser()
        val main = openHistory()
        assertEquals(View.VISIBLE, main.view<View>(R.id.emptyView).visibility)
        assertEquals(0, main.rows().adapter!!.itemCount)
    }

    @Test
    fun listFollowsTheDeliveryTypeSwitch() {
        logIn()
        order(DeliveryType.DELIVERY, mapOf(1001 to 2))
        order(DeliveryType.TAKEOUT, mapOf(1002 to 1))
        // The expected row counts per tab come from the backend's own list for this account, so
        // orders placed by other tests on the shared account don't break the assertions.
        val orders = call { app<OrderRepository>().getOrders() }.data!!.orders
        val main = openHistory(DeliveryType.TAKEOUT)

        assertEquals(orders.count { it.deliveryType == DeliveryType.TAKEOUT }, main.rows().adapter!!.itemCount)
        main.click(R.id.delivery)
        assertEquals(orders.count { it.deliveryType == DeliveryType.DELIVERY }, main.rows().adapter!!.itemCount)
        // A tab with at least the order placed above must hide the empty view.
        assertEquals(View.GONE, main.view<View>(R.id.emptyView).visibility)
        main.click(R.id.takeOut)
        assertEquals(orders.count { it.deliveryType == DeliveryType.TAKEOUT }, main.rows().adapter!!.itemCount)
    }

    @Test
    fun detailsShowTheOrder() {
        logIn()
        order(DeliveryType.TAKEOUT, mapOf(1001 to 2, 1002 to 1))
        // The first order from the repository is the one just placed, as the backend lists the
        // newest first, the same as the list's first row.
        val placed = call { app<OrderRepository>().getOrders() }.data!!.orders.first()
        val main = openHistory()
        main.click(R.id.takeOut)
        main.openFirstRow()

        // Items are joined with ", ", and a quantity is shown as " x 2" only when it is above one.
        assertEquals("Burger Wołowy x 2, Cheeseburger", main.view<TextView>(R.id.orderItems).text.toString())
        assertEquals(placed.totalAmount!!.formatPriceWithCurrency(), main.view<TextView>(R.id.orderPrice).text.toString())
        val type = main.view<TextView>(R.id.orderDeliveryType).text.toString()
        // The actual text is passed as the failure message. The time part only has to match the
        // HH:mm shape, because an order placed as soon as possible gets its time from the backend.
        assertTrue(type, Regex("Pick-up in the restaurant\nTime: \\d\\d:\\d\\d").matches(type))
        assertEquals(View.VISIBLE, main.view<View>(R.id.reorderButton).visibility)
    }

    @Test
    fun onParkingMessageIsSentAndPollingKeepsTheOrderCurrent() {
        logIn()
        // Placing a takeout order with the on-parking option for the current minute keeps the
        // order current. That is what makes the details screen offer the parking button instead of
        // reorder.
        val uuid = order(DeliveryType.TAKEOUT, mapOf(1001 to 1), TAKEOUT_OPTION.ON_PARKING, thisMinute())
        val main = openHistory()
        main.click(R.id.takeOut)
        main.openFirstRow()
        val parking = main.view<View>(R.id.onParkingButton)
        assertTrue(parking.visibility == View.VISIBLE && parking.isEnabled)
        assertEquals(View.GONE, main.view<View>(R.id.reorderButton).visibility)

        parking.performClick()
        waitUntil { main.view<View>(R.id.onParkingMessageSendSucces).visibility == View.VISIBLE }
        // The backend records each parking message by order uuid, so this proves the message
        // reached it for this order.
        assertTrue(uuid in backend.parkingMessages)

        // The next poll fetches the order again: the restaurant has the message, so the button stays away.
        passTime(30_000)
        passTime(2_000)
        waitUntil { main.view<View>(R.id.reorderButton).visibility == View.VISIBLE }
        assertEquals(View.GONE, parking.visibility)
    }

    @Test
    fun reorderFillsTheBasketAndNamesMissingProducts() {
        logIn()
        // The order is placed at takeout, where product 3003 is sold.
        order(DeliveryType.TAKEOUT, mapOf(1001 to 2, 3003 to 1))
        // Delivery menus do not sell the shake (3003).
        val main = openHistory(DeliveryType.DELIVERY)
        // The list is switched to the takeout tab so the order placed at takeout is shown, even
        // though the app now holds the delivery menu.
        main.click(R.id.takeOut)
        main.openFirstRow()

        main.click(R.id.reorderButton)
        // Reorder ends back on the list with a dialog shown, so the test waits for both before
        // reading the message.
        waitUntil { latestDialog() != null && main.screen() is HistoryListFragment }
        passTime(500)
        assertEquals("Product unavailable: Shake Waniliowy", latestDialog()!!.message().trim())
        // Only top-level basket lines are kept. Lines with a parentUuid belong to another line and
        // are not compared.
        val lines = app<RestaurantRepository>().basketValue.basket.basketLines.filter { it.parentUuid == null }
        // A top-level line with product id 6100 also appears in the basket and is left out. Only
        // 1001 x 2 must come back, because 3003 was dropped as unavailable.
        assertEquals(listOf(1001 to 2), lines.filter { it.product.id != 6100 }.map { it.product.id to it.quantity })
        assertEquals(View.VISIBLE, main.view<View>(R.id.basketView).visibility)
        assertFalse(app<RestaurantRepository>().isBasketEmpty)

        // The list's view is made again on the way back from the details; the basket stays shown.
        main.openFirstRow()
        main.onBackPressed()
        waitUntil { main.screen() is HistoryListFragment }
        assertEquals(View.VISIBLE, main.view<View>(R.id.basketView).visibility)
    }
}
