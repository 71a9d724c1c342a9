/*
 * Checks the contact form: its two steps, the subject and restaurant spinners, the contact-type
 * rules, a photo attachment, and how the server's answers are shown. Tickets are read from the
 * backend's list, whose size is taken before sending so that each test checks only what it added.
 * The photo is fed in by answering the file picker's request with a content URI. That URI's type
 * comes from a small registered provider, and its bytes come from the shadow content resolver.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.overflowMenu.contact.ContactUsFragment
import java.io.ByteArrayInputStream

class ContactUsTest : OverflowMenuTestBase() {

    /** The gallery's provider as far as the picker asks it: the picked item's type. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The contact form after the question subject, with both spinners filled. */
    private fun openForm(): MainActivity {
        pickRestaurant()
        val main = openMenu()
        main.open<ContactUsFragment>(R.id.contactUs)
        assertEquals(View.VISIBLE, main.view<View>(R.id.first_step_container).visibility)
        main.click(R.id.question)
        assertEquals(View.GONE, main.view<View>(R.id.first_step_container).visibility)
        assertEquals(View.VISIBLE, main.view<View>(R.id.second_step_container).visibility)
        waitUntil { main.view<Spinner>(R.id.subjectSpinner).adapter != null && main.view<Spinner>(R.id.restaurantSpinner).adapter != null }
        passTime(500)
        return main
    }

    /**
     * The surname is always the same; the email may be left empty to test the contact rules.
     */
    private fun MainActivity.fill(name: String, body: String, email: String) {
        type(R.id.name, name)
        type(R.id.surname, "Kowalski")
        type(R.id.body, body)
        type(R.id.email, email)
    }

    /**
     * Returns null when the field has no error set.
     */
    private fun MainActivity.error(id: Int) = view<EditText>(id).error?.toString()

    @Test
    fun ticketWithPhotoIsSent() {
        val main = openForm()
        val subjects = main.view<Spinner>(R.id.subjectSpinner)
        assertEquals(4, subjects.adapter.count)
        subjects.setSelection(1)
        val restaurants = main.view<Spinner>(R.id.restaurantSpinner)
        // The index of restaurant 101 is looked up among the adapter's items; first fails if it is
        // missing.
        val r101 = (0 until restaurants.adapter.count).first { (restaurants.adapter.getItem(it) as RestaurantInfo).id == 101 }
        restaurants.setSelection(r101)
        passTime(500)
        main.click(R.id.radioTakeAway)
        main.fill("Jan", "Frytki były zimne.", "jan.kowalski@example.com")

        main.click(R.id.addFileButton)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = Uri.parse("content://media/external/images/media/7/zdjecie.png")
        // Registering the provider under the media authority lets the resolver answer the type of
        // the photo URI.
        ShadowContentResolver.registerProviderInternal("media", Gallery())
        // These 321 bytes are what the ticket's attachment size is later checked against.
        shadowOf(main.contentResolver).registerInputStream(photo, ByteArrayInputStream(ByteArray(321) { it.toByte() }))
        // The picked URI is returned as the picker's data, as it would be for a successful pick.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo))
        passTime(500)
        assertEquals(View.VISIBLE, main.view<View>(R.id.fileDescription).visibility)
        // The name ends in .png, matching the type the provider reports.
        assertTrue(main.view<TextView>(R.id.fileDescriptionName).text.endsWith(".png"))

        val before = backend.tickets.size
        main.click(R.id.saveButton)
        // The ticket is stored before the confirmation dialog appears, and the test waits for
        // both.
        waitUntil { backend.tickets.size > before && latestDialog()?.isShowing == true }
        val ticket = backend.tickets.last()
        assertEquals("QUESTION", ticket["subject"])
        assertEquals("2", ticket["areaId"])
        assertEquals("101", ticket["restaurantId"])
        assertEquals("TAKE_AWAY", ticket["salesChannel"])
        assertEquals("Frytki były zimne.", ticket["content"])
        assertEquals(321, ticket["attachmentSize"])
        // The confirmation names the id that the backend gave the ticket.
        assertEquals("Ticket #${ticket["id"]} received", latestDialog()!!.message())

        (latestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(500)
        // Accepting the confirmation returns to the overflow menu.
        assertEquals(R.id.overflowMenuFragment, main.destination())
    }

    @Test
    fun contactTypeRulesAndServerFieldErrors() {
        val main = openForm()
        val before = backend.tickets.size

        // Phone contact needs MIN_PHONE_NUMBER_SIZE (10) characters.
        main.click(R.id.radioPhoneNumber)
        // Phone contact shows the phone field.
        assertEquals(View.VISIBLE, main.view<View>(R.id.phoneNumber).visibility)
        main.fill("Jan", "Treść", "")
        main.type(R.id.phoneNumber, "600100200")
        main.click(R.id.saveButton)
        // "600100200" has 9 characters and is refused with an error on the field.
        assertEquals(main.getString(R.string.validation_alphanumeric_cannot_be_empty), main.error(R.id.phoneNumber))

        // E-mail contact needs an e-mail address.
        main.click(R.id.radioEmail)
        // E-mail contact hides the phone field, and the empty email is refused with the same
        // error.
        assertEquals(View.GONE, main.view<View>(R.id.phoneNumber).visibility)
        main.click(R.id.saveButton)
        assertEquals(main.getString(R.string.validation_alphanumeric_cannot_be_empty), main.error(R.id.email))
        passTime(1_000)
        // After a second of looper time no ticket has been added, so neither refusal reached the
        // server.
        assertEquals(before, backend.tickets.size)

        // The server's field errors land on their fields.
        main.fill("", "", "jan.kowalski@example.com")
        // An empty name and message pass the local checks but are refused by the server, and its
        // messages are set on those fields.
        main.click(R.id.saveButton)
        waitUntil { main.error(R.id.name) != null }
        assertEquals("First name is required", main.error(R.id.name))
        assertEquals("Write your message", main.error(R.id.body))
        assertEquals(before, backend.tickets.size)

        // Refusing contact sends without any contact details; a phone of 10 characters is sent.
        main.fill("Jan", "Treść", "")
        main.click(R.id.radioRefuseContact)
        // Refusing contact sends the ticket even with an empty email and marks it with
        // disableContact.
        main.click(R.id.saveButton)
        waitUntil { backend.tickets.size == before + 1 }
        assertEquals("true", backend.tickets.last()["disableContact"])

        main.click(R.id.radioPhoneNumber)
        // With its spaces, the number has 11 characters and is accepted; it is sent exactly as
        // typed.
        main.type(R.id.phoneNumber, "600 100 200")
        main.click(R.id.saveButton)
        waitUntil { backend.tickets.size == before + 2 }
        assertEquals("600 100 200", backend.tickets.last()["phoneNo"])
        // No file was attached in this test, so the ticket has no attachment name.
        assertNull(backend.tickets.last()["attachmentName"])
    }
}
