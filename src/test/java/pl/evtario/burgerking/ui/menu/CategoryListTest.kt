/*
 * Checks the category list and sub-category tiles using the MenuAppTest helpers: a restaurant
 * chosen for delivery, MainActivity opened on a named screen, and waits for screens and list
 * items. Tapping a category row opens either the product list or the sub-category list, with the
 * category id in the destination's arguments, and a tile opens the product list for its
 * sub-category. Reached from the intro's start screen with no restaurant chosen, the list shows
 * the default-menu warning and hides the basket.
 */
package pl.evtario.burgerking.ui.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.SubCategory
import pl.evtario.burgerking.navigation.SubCategoryListAction
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryIntro.fragment.StartFragment

class CategoryListTest : MenuAppTest() {

    @Test
    fun categoryOpensItsProductListOrItsSubCategories() {
        chooseRestaurant()
        // Opened through FRAGMENT_ON_START with the category-list screen name.
        val main = openMain(R.string.screen_name_category_list)
        val categories = main.waitScreen<CategoryListFragment>()
        assertFalse(categories.requireView().findViewById<View>(R.id.defaultDeliveryMenuWarning).isVisible)
        val list = categories.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals(listOf("Promocje", "Zestawy", "Burgery", "Napoje", "Desery"), list.items<Category>().map { it.name })

        // The second row opens the product list for category 20, while the third opens the
        // sub-category list for category 10, so the destination depends on the category.
        list.tap(1)
        val products = main.waitScreen<ProductListFragment>()
        assertEquals(20, ProductListFragmentArgs.fromBundle(products.requireArguments()).categoryId)

        // After going back, the screen and its list are looked up and waited on again rather than
        // reusing the earlier references.
        main.findNavController(R.id.nav_host_fragment).popBackStack()
        main.waitScreen<CategoryListFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems().tap(2)
        val subCategories = main.waitScreen<SubCategoryListFragment>()
        assertEquals(10, SubCategoryListFragmentArgs.fromBundle(subCategories.requireArguments()).categoryId)
    }

    @Test
    fun menuFromStartShowsDefaultMenuWithWarningAndNoBasket() {
        // Starts from DeliveryIntroActivity with no restaurant chosen, taps the start screen's
        // menu button and waits for navigation.
        val intro = Robolectric.buildActivity(DeliveryIntroActivity::class.java).setup().get()
        intro.waitScreen<StartFragment>().requireView().findViewById<View>(R.id.menu).performClick()
        passTime(500)

        val categories = intro.waitScreen<CategoryListFragment>()
        // With no restaurant chosen, the warning is visible and the basket is hidden.
        assertTrue(categories.requireView().findViewById<View>(R.id.defaultDeliveryMenuWarning).isVisible)
        assertFalse(categories.requireView().findViewById<View>(R.id.basketView).isVisible)
        val list = categories.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals("Promocje", list.items<Category>().first().name)
    }

    @Test
    fun subCategoryTilesOpenTheirProductList() {
        chooseRestaurant()
        val main = openMain()
        // Goes straight to category 10's sub-categories through the app's navigator.
        navigate(SubCategoryListAction(10))
        val screen = main.waitScreen<SubCategoryListFragment>()
        val tiles = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals(listOf("Wołowe", "Drobiowe"), tiles.items<SubCategory>().map { it.name })

        // The second tile opens the product list for sub-category 102, which holds one product.
        tiles.tap(1)
        val products = main.waitScreen<ProductListFragment>()
        assertEquals(102, ProductListFragmentArgs.fromBundle(products.requireArguments()).subCategoryId)
        val list = products.requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals(listOf("Burger z Kurczakiem"), list.items<ProductProvider>().map { it.product.name })
    }
}
