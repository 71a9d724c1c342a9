/*
 * Opens the coupon list on a takeout basket and checks both outcomes. With coupons, tapping one
 * opens its detail. With an empty coupon array, the no-coupon title shows. The empty case runs a
 * second StubBackend over a copy of the data file with its coupons removed.
 */
package pl.evtario.burgerking.ui.coupon

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CouponListAction
import pl.evtario.burgerking.stub.backend.StubBackend
import pl.evtario.burgerking.ui.order.OrderAppTest
import java.io.File

class CouponTest : OrderAppTest() {

    private val list get() = view(R.id.recyclerView) as RecyclerView

    private fun openCoupons() {
        basket(restaurant(101, DeliveryType.TAKEOUT), DeliveryType.TAKEOUT)
        start()
        navigate(CouponListAction())
        // Waits for either outcome: rows loaded or the empty title shown. && binds tighter than
        // ||, so the screen check applies only to the loaded case.
        waitFor { screen is CouponListFragment && list.adapter!!.itemCount > 0 || view(R.id.no_coupon_title).visibility == View.VISIBLE }
    }

    @Test
    fun couponListOpensTheCouponDetail() {
        openCoupons()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, view(R.id.no_coupon_title).visibility)

        // Measured and laid out at 1080×1920 so that findViewHolderForAdapterPosition has a view
        // holder to return.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        passTime(500)
        assertTrue(screen is CouponDetailFragment)
        assertEquals("Zestaw -10%", text(R.id.name))
        assertTrue(text(R.id.description).startsWith("10% taniej"))
    }

    @Test
    fun noCouponsShowTheEmptyText() {
        val data = File.createTempFile("data", ".json").apply {
            // [^\]]* stops at the first closing bracket, so the regex empties the coupons array
            // only while no array is nested inside a coupon.
            writeText((javaClass.getResource("/backend/data.json") ?: ClassLoader.getSystemResource("backend/data.json"))!!.readText()
                .replace(Regex("\"coupons\":\\[[^\\]]*\\]"), "\"coupons\":[]"))
            deleteOnExit()
        }
        val empty = StubBackend(data.path)
        // Points the app at the new server before openCoupons starts it. The finally block shuts
        // that server down even when an assertion fails.
        System.setProperty("backend.url", empty.start())
        try {
            openCoupons()
            assertEquals(0, list.adapter!!.itemCount)
            assertEquals(View.VISIBLE, view(R.id.no_coupon_title).visibility)
        } finally {
            empty.shutdown()
        }
    }
}
