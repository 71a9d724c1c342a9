/*
 * Robolectric tests of the product details screen, built on MenuAppTest's restaurant and activity
 * helpers. Most tests open MainActivity with a product id extra, as another activity would. They
 * then wait for the fragment's view model to load the product and drive the screen through its
 * views or its view model. Prices are read from the view model as plain strings, and basket
 * contents are read from the repository's basket value. The tests cover condiments, cross sales,
 * sets, favourites for guests, allergens, a product missing from the menu, and the default menu,
 * where nothing may be added.
 */
package pl.evtario.burgerking.ui.product

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pl.evtario.burgerking.NavigationGraphDirections
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryIntro.fragment.StartFragment
import pl.evtario.burgerking.ui.homepage.binder.ProductScreenItem
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.menu.CategoryListFragment
import pl.evtario.burgerking.ui.menu.MenuAppTest
import pl.evtario.burgerking.ui.overflowMenu.pdf.PdfFragment
import pl.evtario.burgerking.ui.overflowMenu.pdf.PdfFragmentArgs
import pl.evtario.burgerking.view.CheckableLinearLayout

class ProductDetailsTest : MenuAppTest() {

    /** Details as another activity opens them: MainActivity with the product's extras. */
    private fun openDetails(productId: Int): Pair<MainActivity, ProductDetailsFragment> {
        // The screen name string chooses which screen MainActivity opens, and the product id extra
        // says which product it shows.
        val main = openMain(R.string.screen_name_product_details) { putExtra(ProductDetailsAction.PRODUCT_ID, productId) }
        return main to main.waitScreen()
    }

    /**
     * The fragment's own view model as Koin provides it, so the test reads the same price and
     * product state the screen shows.
     */
    private val ProductDetailsFragment.model get() = getViewModel<ProductDetailsViewModel>()
    /**
     * The product counts as loaded only when it is set and the loading flag is false; a product
     * alone could still be mid-load.
     */
    private fun ProductDetailsFragment.loaded() = waitUntil { model.product != null && model.isLoading.value == false }
    /**
     * toPlainString keeps the BigDecimal out of exponent notation, so prices compare as strings
     * like "22.99".
     */
    private fun ProductDetailsFragment.price() = model.price.value!!.toPlainString()
    /**
     * A getter, so each read sees the repository's current basket rather than a list captured
     * earlier.
     */
    private val lines get() = repository.basketValue.basket.basketLines

    @Test
    fun productWithCondimentsAndCrossSalesGoesToBasket() {
        chooseRestaurant()
        val (main, details) = openDetails(1001)
        details.loaded()
        val view = details.requireView()
        assertEquals("Burger Wołowy", view.findViewById<TextView>(R.id.productName).text.toString())
        assertEquals("22.99", details.price())
        assertTrue(view.findViewById<View>(R.id.cross_sales_section_tile).isVisible)
        // Cross-sale tiles are checked by product id and in their shown order.
        assertEquals(listOf(6001, 3001, 6002), view.findViewById<RecyclerView>(R.id.crossSalesRecycle).items<ProductScreenItem>().map { it.id })

        view.findViewById<View>(R.id.productConfigBtn).performClick()
        // The condiments list lives in the dialog opened by the configuration button, not in the
        // fragment's view.
        val condiments = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.ingridientsRecycler)
        assertEquals(listOf("Bekon", "Ser Cheddar", "Jalapeño"), condiments.items<CheckboxCondiment>().map { it.product.name })
        condiments.tap(0)
        // Tapping the first condiment raises 22.99 by 3.00 to 25.99. Tapping it again removes it,
        // and tapping the second adds 1.50, giving 24.49.
        assertEquals("25.99", details.price())
        condiments.tap(0)
        assertEquals("22.99", details.price())
        condiments.tap(1)
        assertEquals("24.49", details.price())
        ShadowDialog.getLatestDialog().dismiss()

        view.findViewById<View>(R.id.addToCartBtn).performClick()
        // Adding also leaves the details screen, so the test waits for both the basket and the
        // navigation.
        waitUntil { lines.isNotEmpty() && main.screen() !is ProductDetailsFragment }
        assertEquals(listOf(1001, 7002, 6100), lines.map { it.product.id })
        // The second line, product 7002, is a child of the burger line: its parentUuid is the
        // burger line's uuid as a string.
        assertEquals(lines[0].uuid.toString(), lines[1].parentUuid)
        assertEquals("Added to basket: Burger Wołowy", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favouriteAsksGuestsToLogInAndAllergensOpenThePdf() {
        chooseRestaurant()
        val (main, details) = openDetails(1002)
        details.loaded()
        val favourite = details.requireView().findViewById<CheckableLinearLayout>(R.id.favIcon)
        favourite.performClick()
        // For a guest, tapping the heart shows an alert. Its positive button starts LoginActivity
        // instead of marking the favourite.
        latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(100)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        logIn()
        favourite.performClick()
        // Once logged in, the same tap marks the favourite through the view model, and the
        // checkable icon follows that state.
        waitUntil { details.model.favourite.value == true }
        assertTrue(favourite.isChecked)

        details.requireView().findViewById<View>(R.id.allergensBtn).performClick()
        val pdf = main.waitScreen<PdfFragment>()
        // The allergens button opens the PDF viewer, with an argument that points at a .pdf file.
        assertTrue(PdfFragmentArgs.fromBundle(pdf.requireArguments()).pdfUrl.endsWith(".pdf"))
    }

    @Test
    fun setOptionsGoThroughTheProductConfiguration() {
        chooseRestaurant()
        val (_, details) = openDetails(2001)
        details.loaded()
        assertEquals("31.99", details.price())
        // Set 2001 has two parts, and each has a default choice, so all options count as selected
        // from the start.
        assertEquals(listOf("Frytki", "Napój"), details.model.setParts.value!!.map { it.productOptionOptions.optionTitle })
        assertTrue(details.model.areAllOptionsSelected())

        val parts = details.requireView().findViewById<RecyclerView>(R.id.productSetRecycler)
        parts.tap(0)
        // The first tap opens the first part's choices in its nested list; the second picks the
        // choice at position 1. That raises the set price from 31.99 to 33.99.
        parts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recycler).tap(1)
        waitUntil { details.price() == "33.99" }
        // The picked item becomes the part's single default, which marks it as the chosen one.
        assertEquals(9102, details.model.setParts.value!![0].productOptionOptions.availableItems.single { it.isDefault }.productId)

        details.requireView().findViewById<View>(R.id.addToCartBtn).performClick()
        waitUntil { repository.basketValue.totalAmount.signum() > 0 }
        // In the basket line's product config, the choice sits in the second entry, index 1, and
        // it holds the picked item 9102.
        assertEquals(9102, lines[0].product.productConfig[1].availableItems.single { it.isDefault }.productId)
        // The basket total, not the product price alone, so it includes every line that adding the
        // set put in the basket.
        assertEquals("40.98", repository.basketValue.totalAmount.toPlainString())
    }

    @Test
    fun optionsLeftUnansweredScrollInsteadOfAdding() {
        chooseRestaurant()
        val (main, details) = openDetails(2001)
        details.loaded()
        // Clearing every default leaves the set with no choice in any part, which makes
        // areAllOptionsSelected false.
        details.model.currentProductConfig = details.model.currentProductConfig.map { it.copy(isDefault = false) }
        assertFalse(details.model.areAllOptionsSelected())

        details.requireView().findViewById<View>(R.id.addToCartBtn).performClick()
        passTime(1_000)
        // With options unanswered, the click neither adds lines nor leaves the screen, even after
        // a full second.
        assertTrue(lines.isEmpty())
        assertTrue(main.screen() is ProductDetailsFragment)
    }

    @Test
    fun productNotInMenuGoesBackWithMessage() {
        chooseRestaurant()
        val menu = runBlocking { repository.getMenu().data!!.menu }
        assertEquals("Burger Wołowy", menu.findProduct(1001)!!.name)
        // Id 100 is absent from the menu; that is what the rest of the test relies on.
        assertNull(menu.findProduct(100))

        val main = openMain(R.string.screen_name_product_details) { putExtra(ProductDetailsAction.PRODUCT_ID, 100) }
        // A product that isn't in the menu sends the app to the category list rather than keeping
        // the details screen.
        main.waitScreen<CategoryListFragment>()
        waitUntil { latestAlert()?.isShowing == true }
        assertEquals(main.getString(R.string.product_unavailable), latestAlert()!!.message())
    }

    @Test
    fun defaultMenuProductCannotBeAdded() {
        // DeliveryIntroActivity starts without a restaurant chosen for this test, and the details
        // screen is reached from it through the global action.
        val intro = Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get()
        intro.waitScreen<StartFragment>()
        intro.findNavController(R.id.nav_host_fragment)
            .navigate(NavigationGraphDirections.actionGlobalProductDetailsFragment(1001, null, "MENU", true, IntArray(0), true))
        val details = intro.waitScreen<ProductDetailsFragment>()
        details.loaded()
        // On this path the details screen shows no basket view.
        assertFalse(details.requireView().findViewById<View>(R.id.basketView).isVisible)

        details.requireView().findViewById<View>(R.id.addToCartBtn).performClick()
        val dialog = latestAlert()!!
        // Adding is refused with an alert that asks the user to order first; nothing is added.
        assertEquals(intro.getString(R.string.product_order_mandatory_to_add_position), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        passTime(500)
        assertTrue(lines.isEmpty())
        // Confirming the alert leaves the details screen, and the basket stays empty.
        assertTrue(intro.findNavController(R.id.nav_host_fragment).currentDestination?.id != R.id.productDetailsFragment)
    }
}
