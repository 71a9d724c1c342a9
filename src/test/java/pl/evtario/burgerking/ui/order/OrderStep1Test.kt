/*
 * Checks the first order step, where the customer chooses delivery or pickup details, invoice data
 * and a time, and which then hands on to the second step. Each test fills a basket for a
 * restaurant id, starts the main activity and navigates to step one. It then edits the step's
 * fields and presses make-order. Results are read both from the shown fragment and from the
 * restaurant repository, where the step stores its choices. The time tests swap the restaurant's
 * opening hours for a window built around today's date.
 */
package pl.evtario.burgerking.ui.order

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.RestaurantOpenHours
import pl.evtario.burgerking.navigation.OrderStep1Action
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment

class OrderStep1Test : OrderAppTest() {

    private fun openStep1(restaurantId: Int, type: DeliveryType) {
        // Products 1001 and 1002 are added so that the basket is not empty when step one opens.
        basket(restaurant(restaurantId, type), type, 1001, 1002)
        start()
        navigate(OrderStep1Action())
    }

    private fun edit(id: Int, value: String) = (view(id) as EditText).setText(value)

    @Test
    fun deliveryStep1KeepsNotesAndInvoiceAndGoesToStep2() {
        openStep1(101, DeliveryType.DELIVERY)
        assertEquals(string(R.string.order_step_one_delivery), text(R.id.title))
        assertTrue(text(R.id.address).startsWith("Półwiejska 10"))
        // The drive-thru group is hidden here, for delivery from restaurant 101.
        assertEquals(View.GONE, view(R.id.driveThruGroup).visibility)
        // 'As soon as possible' is the default, which is why deliveryTime is expected to stay null
        // below.
        assertTrue((view(R.id.deliveryFastest) as Checkable).isChecked)

        // The invoice toggle reveals the company fields.
        click(R.id.wantInvoice)
        assertEquals(View.VISIBLE, view(R.id.invoiceGroup).visibility)
        edit(R.id.companyName, "Firma")
        edit(R.id.companyNip, "5260250274")
        edit(R.id.deliveryNotes, "Domofon 12")
        click(R.id.makeOrder)

        assertTrue(screen is OrderStep2Fragment)
        assertTrue(repo.invoice)
        assertEquals("5260250274", repo.invoiceData.taxid)
        assertEquals("Domofon 12", repo.deliveryNotes)
        assertEquals(null, repo.deliveryTime)
    }

    @Test
    fun invoiceNeedsAValidNip() {
        openStep1(101, DeliveryType.DELIVERY)
        click(R.id.wantInvoice)
        // Three refused tax numbers: the valid one with its last digit changed, one with only nine
        // digits, and an empty one. Each shows the same toast and keeps step one.
        for (nip in listOf("5260250275", "526025027", "")) {
            edit(R.id.companyNip, nip)
            click(R.id.makeOrder)
            assertEquals(string(R.string.validation_wrong_nip), ShadowToast.getTextOfLatestToast())
            assertTrue(screen is OrderStep1Fragment)
        }
        click(R.id.wantInvoice) // no invoice: the tax number is not checked
        click(R.id.makeOrder)
        assertTrue(screen is OrderStep2Fragment)
    }

    @Test
    fun driveThruRestaurantOffersTakeoutOptionsAndParkingNeedsCarNumber() {
        openStep1(102, DeliveryType.TAKEOUT)
        assertEquals(View.VISIBLE, view(R.id.driveThruGroup).visibility)
        // At this restaurant, parking pickup is preselected, and the repository already holds it
        // before any click.
        assertTrue((view(R.id.onParkingTakeout) as CompoundButton).isChecked)
        assertEquals(TAKEOUT_OPTION.ON_PARKING, repo.takeoutOption)
        assertEquals(View.VISIBLE, view(R.id.onParkingCode).visibility)

        // Two characters are refused with the car-number hint, and the step stays where it is.
        edit(R.id.onParkingCode, "p1")
        click(R.id.makeOrder)
        assertEquals(string(R.string.on_parking_car_no_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(screen is OrderStep1Fragment)

        edit(R.id.onParkingCode, "po1")
        // The field shows the entry upper-cased, and that form is what the repository keeps.
        assertEquals("PO1", text(R.id.onParkingCode))
        click(R.id.makeOrder)
        assertTrue(screen is OrderStep2Fragment)
        assertEquals("PO1", repo.parkingTakeoutCarNo)
    }

    @Test
    fun otherTakeoutOptionsNeedNoCarNumber() {
        openStep1(102, DeliveryType.TAKEOUT)
        click(R.id.driveThruTakeout)
        assertEquals(TAKEOUT_OPTION.DRIVE_THRU, repo.takeoutOption)
        // Picking drive-thru unchecks parking and hides its car field, so no car number is asked
        // for.
        assertFalse((view(R.id.onParkingTakeout) as CompoundButton).isChecked)
        assertEquals(View.GONE, view(R.id.onParkingCode).visibility)
        click(R.id.inRestaurantTakeout)
        assertEquals(TAKEOUT_OPTION.IN_RESTAURANT, repo.takeoutOption)
        click(R.id.makeOrder)
        assertTrue(screen is OrderStep2Fragment)
    }

    /**
     * Opens the time picker and confirms the given time. Returns the message of any dialog the
     * choice raised, or null when the time was accepted.
     */
    private fun pickTime(hour: Int, minute: Int): String? {
        click(R.id.changeOrderDeliveryHour)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(300)
        return latestDialogMessage()
    }

    /** The restaurant opens tomorrow 10:00–14:00, or until 1:00 the day after (or opened yesterday), so no wall-clock hour matters. */
    private fun openStep1WithHours(dayOffset: Long, closesAfterMidnight: Boolean = false) {
        // Only the date comes from the clock; both ends of the window have fixed hours.
        val day = LocalDate.now().plusDays(dayOffset)
        val hours = RestaurantOpenHours(day.atTime(10, 0), if (closesAfterMidnight) day.plusDays(1).atTime(1, 0) else day.atTime(14, 0))
        // The copy keeps every other field of restaurant 101 and replaces only its hours with this
        // single window.
        basket(restaurant(101, DeliveryType.TAKEOUT).copy(openHours = listOf(hours)), DeliveryType.TAKEOUT, 1001)
        start()
        navigate(OrderStep1Action())
    }

    @Test
    fun pickedTimeMustFallInsideOpeningHours() {
        openStep1WithHours(1)
        // before opening there is no "as soon as possible": the closest time (opening + 10 min preparing) is set
        assertFalse(view(R.id.deliveryFastest).isEnabled)
        assertEquals("10:10", repo.deliveryTime)
        assertEquals(string(R.string.order_hour_takeout) + ": 10:10", text(R.id.deliveryHour))

        // 10:05 is before 10:10, and 14:20 is after the 14:00 closing. Both refusals leave the
        // earlier time in place.
        assertEquals(string(R.string.time_picking_too_early), pickTime(10, 5))
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(string(R.string.time_picking_too_late), pickTime(14, 20))
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("10:10", repo.deliveryTime)

        // 12:05 lies inside the window, so no dialog follows, and both the repository and the
        // label take the new time.
        assertEquals(null, pickTime(12, 5))
        assertEquals("12:05", repo.deliveryTime)
        assertEquals(string(R.string.order_hour_takeout) + ": 12:05", text(R.id.deliveryHour))
        click(R.id.makeOrder)
        assertTrue(screen is OrderStep2Fragment)
    }

    @Test
    fun timeAfterMidnightFitsWhenClosingIsAfterMidnight() {
        openStep1WithHours(1, closesAfterMidnight = true)
        // 0:30 falls on the day after opening and before the 01:00 closing, so it is accepted. The
        // label prints the hour without a leading zero.
        assertEquals(null, pickTime(0, 30))
        assertEquals(string(R.string.order_hour_takeout) + ": 0:30", text(R.id.deliveryHour))
    }

    @Test
    fun noTimeFitsWhenTheOpeningHoursHavePassed() {
        openStep1WithHours(-1)
        // Here the picker is opened from the hour label; with yesterday's window any pick is
        // refused with the closed-restaurant message.
        click(R.id.deliveryHour)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(12, 0)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(300)
        assertEquals(string(R.string.basket_rest_closed), latestDialogMessage())
        assertEquals(null, repo.deliveryTime)
        // A refused pick leaves 'as soon as possible' selected and no time stored.
        assertTrue((view(R.id.deliveryFastest) as Checkable).isChecked)
    }

    @Test
    fun changeAddressAsksThenEmptiesTheBasketAndOpensDeliveryMethod() {
        openStep1(101, DeliveryType.DELIVERY)
        // Changing the address first asks for confirmation; the positive button accepts.
        click(R.id.changeAddress)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The basket is emptied off the main thread, so the test waits for that before looking for
        // the next screen.
        waitFor { repo.isBasketEmpty }
        passTime(500)
        // The delivery-method screen is looked for among the activity's own fragments, not in the
        // navigation host that [screen] reads.
        assertTrue(activity.supportFragmentManager.fragments.any { it is DeliveryMethodFragment })
    }
}
