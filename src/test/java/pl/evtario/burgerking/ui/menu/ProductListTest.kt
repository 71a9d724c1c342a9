/*
 * Exercises the product list as the promo and menu screens open it, through ProductListAction with
 * a sub-category or category and a forced delivery filter. One test works the filter panel through
 * its views: open, close, pick a sort, save, reset, then open a product's details. Another follows
 * a guest from the intro: a product tap asks for login, a cancelled login keeps the list, a
 * successful one opens the delivery method sheet, and a choice starts MainActivity on the product.
 * The last sets ProductListViewModel's filter and sort directly and reads the list after each
 * applySortAndFilter.
 */
package pl.evtario.burgerking.ui.menu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryIntro.fragment.StartFragment
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.product.ProductDetailsFragment
import pl.evtario.burgerking.ui.product.ProductDetailsFragmentArgs
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.SortType

class ProductListTest : MenuAppTest() {

    /**
     * Reads names from the adapter's data, so they follow the order the list holds at that moment.
     */
    private fun names(list: RecyclerView) = list.items<ProductProvider>().map { it.product.name }

    @Test
    fun promoProductsWithFilterPanelSortAndDetails() {
        chooseRestaurant()
        val main = openMain()
        // As the promo list opens its sub-category tile; the sub-category's products show once each.
        navigate(ProductListAction(subCategoryId = 401, showFilters = true, forceFilter = DeliveryFilter.DELIVERY, fromMenu = false))
        val screen = main.waitScreen<ProductListFragment>().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        val panel = screen.findViewById<View>(R.id.filtersContainer)
        assertEquals("Nowości", screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(listOf("Bacon Burger", "2 x Cheeseburger"), names(list))

        // The filters button shows the panel and close hides it again.
        screen.findViewById<View>(R.id.filters).performClick()
        assertTrue(panel.isVisible)
        screen.findViewById<View>(R.id.close).performClick()
        assertFalse(panel.isVisible)

        screen.findViewById<View>(R.id.filters).performClick()
        // The current-sort label opens the sort list; picking the second entry closes that list
        // and sets the label, and saving hides the panel and puts the cheaper product first.
        screen.findViewById<View>(R.id.currentSortOption).performClick()
        val sorts = screen.findViewById<RecyclerView>(R.id.sortRecycler)
        assertTrue(sorts.isVisible)
        sorts.tap(1)
        assertFalse(sorts.isVisible)
        assertEquals("Price: low to high", screen.findViewById<TextView>(R.id.currentSortOption).text.toString())
        screen.findViewById<View>(R.id.saveButton).performClick()
        assertFalse(panel.isVisible)
        assertEquals(listOf("2 x Cheeseburger", "Bacon Burger"), names(list))

        screen.findViewById<View>(R.id.filters).performClick()
        // Reset brings back the popularity sort and the first order.
        screen.findViewById<View>(R.id.resetButton).performClick()
        assertEquals(listOf("Bacon Burger", "2 x Cheeseburger"), names(list))
        assertEquals("Most popular first", screen.findViewById<TextView>(R.id.currentSortOption).text.toString())

        // The first row is product 5002.
        list.tap(0)
        val details = main.waitScreen<ProductDetailsFragment>()
        assertEquals(5002, ProductDetailsFragmentArgs.fromBundle(details.requireArguments()).productId)
    }

    @Test
    fun guestOutsideMainLogsInThenChoosesDeliveryThenGetsDetails() {
        // With no restaurant chosen, the intro's menu button leads to the default menu; the second
        // category, then the first product, are tapped.
        val intro = Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get()
        intro.waitScreen<StartFragment>().requireView().findViewById<View>(R.id.menu).performClick()
        passTime(500)
        intro.waitScreen<CategoryListFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems().tap(1)
        val products = intro.waitScreen<ProductListFragment>()
        products.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems().tap(0)

        // A login closed without a result counts as not logged in: the list stays.
        val closed = shadowOf(intro).nextStartedActivityForResult
        // A handler that collects uncaught exceptions turns a crash while handling the cancelled
        // result into a failed assertion; the old handler is put back before asserting.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        // RESULT_CANCELED with no data intent, as a login closed without an answer returns.
        shadowOf(intro).receiveResult(closed.intent, Activity.RESULT_CANCELED, null)
        passTime(500)
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
        assertTrue(intro.screen() is ProductListFragment)
        // A second tap starts a new login, which this time returns OK with loginResponse set.
        products.requireView().findViewById<RecyclerView>(R.id.recyclerView).tap(0)

        val login = shadowOf(intro).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        shadowOf(intro).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("loginResponse", true))
        passTime(500)
        // After login the delivery method fragment appears in the bottom-sheet container instead
        // of the details opening.
        assertTrue(intro.supportFragmentManager.findFragmentById(R.id.deliveryMethodFragmentContainer) is DeliveryMethodFragment)

        // What the delivery method screen does on a choice.
        chooseRestaurant()
        // With a restaurant chosen and the delivery type flagged on the activity's shared view
        // model, the intro starts MainActivity with product 2001's id as an extra.
        intro.getViewModel<ProductSharedViewModel>().setDeliveryTypeSelected(true)
        passTime(500)
        val details = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, details.component!!.className)
        assertEquals(2001, details.getIntExtra(ProductDetailsAction.PRODUCT_ID, 0))
    }

    @Test
    fun sortsBothWaysAndFiltersByDeliveryType() {
        chooseRestaurant()
        val main = openMain()
        // As a promo banner opens a category: both menus, takeout first.
        navigate(ProductListAction(30, 0, false, true, DeliveryFilter.TAKEOUT, false, true))
        val screen = main.waitScreen<ProductListFragment>()
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals(listOf("Cola 0,5 l", "Woda 0,5 l", "Shake Waniliowy"), names(list))
        // Each row is a PromoProduct that carries the delivery type of its entry.
        assertTrue(list.items<PromoProduct>().all { it.deliveryType == DeliveryType.TAKEOUT })

        val viewModel = screen.getViewModel<ProductListViewModel>()
        // The filter and sort are properties of the view model; applySortAndFilter applies them
        // and refreshes the list that names reads.
        viewModel.currentFilter = DeliveryFilter.DELIVERY
        viewModel.applySortAndFilter()
        // The delivery filter leaves out the shake.
        assertEquals(listOf("Cola 0,5 l", "Woda 0,5 l"), names(list))

        viewModel.currentFilter = DeliveryFilter.NONE
        viewModel.applySortAndFilter()
        // With no filter the list holds three entries: two delivery, then one takeout.
        assertEquals(listOf(DeliveryType.DELIVERY, DeliveryType.DELIVERY, DeliveryType.TAKEOUT), list.items<PromoProduct>().map { it.deliveryType })

        // Sets the sort, applies it together with the current NONE filter and returns the names.
        fun sorted(sort: SortType): List<String> {
            viewModel.currentSort = sort
            viewModel.applySortAndFilter()
            return names(list)
        }
        // Each ascending order is the reverse of its descending one, and price and priority give
        // different orders; descending priority matches the order the list first showed.
        assertEquals(listOf("Shake Waniliowy", "Cola 0,5 l", "Woda 0,5 l"), sorted(SortType.PRICE_DESC))
        assertEquals(listOf("Woda 0,5 l", "Cola 0,5 l", "Shake Waniliowy"), sorted(SortType.PRICE_ASC))
        assertEquals(listOf("Shake Waniliowy", "Woda 0,5 l", "Cola 0,5 l"), sorted(SortType.PRIORITY_ASC))
        assertEquals(listOf("Cola 0,5 l", "Woda 0,5 l", "Shake Waniliowy"), sorted(SortType.PRIORITY_DESC))
    }
}
