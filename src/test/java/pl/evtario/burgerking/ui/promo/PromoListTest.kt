/*
 * Robolectric tests of the promotions list, built on OrderAppTest's navigation, basket and screen
 * helpers. The list's adapter holds mixed items: a row of banners first, then categories and
 * products. The tests check the items by their type. The tap helper lays out the list, and for
 * banners also the nested banner list, so that the row asked for has a view holder before it is
 * clicked. The tests cover filtering by delivery type, where category, product and banner taps
 * lead, and what a product tap does without a restaurant or outside MainActivity.
 */
package pl.evtario.burgerking.ui.promo

import androidx.recyclerview.widget.RecyclerView
import com.hftopto.genericadapter.GenericTypedAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.menu.ProductListFragment
import pl.evtario.burgerking.ui.order.OrderAppTest
import pl.evtario.burgerking.ui.product.ProductDetailsFragment
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.binder.PromoCategory
import pl.evtario.burgerking.ui.promo.binder.PromoObjectListOfBanner
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.PromoScreenItems

class PromoListTest : OrderAppTest() {

    /**
     * Read anew on each access, so after navigating back it finds the list of the screen now
     * shown.
     */
    private val list get() = view(R.id.recyclerView) as RecyclerView
    @Suppress("UNCHECKED_CAST")
    private val items get() = (list.adapter as GenericTypedAdapter<PromoScreenItems>).data

    private fun openPromotions(showDefaultMenu: Boolean = false) {
        navigate(PromoListAction(showDefaultMenu))
        // The screen counts as ready only once product items have arrived, not just when the
        // fragment is shown.
        waitFor { screen is PromoListFragment && items.any { it is PromoProduct } }
    }

    /** Taps the row at [position] of the list (of the banner row's own list when [banner]). */
    private fun tap(position: Int, banner: Int? = null) {
        // Lays out the list so that findViewHolderForAdapterPosition finds the row; without a
        // layout it returns null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        var row = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (banner != null) {
            // A banner row holds its own RecyclerView, which needs its own layout before its
            // holders exist.
            val banners = row.findViewById<RecyclerView>(R.id.recycler)
            banners.measure(1080, 600); banners.layout(0, 0, 1080, 600)
            row = banners.findViewHolderForAdapterPosition(banner)!!.itemView
        }
        row.performClick()
        passTime(500)
    }

    @Test
    fun promotionsShowBannersTilesAndProductsOfTheChosenDeliveryType() {
        basket(restaurant(101, DeliveryType.DELIVERY), DeliveryType.DELIVERY)
        start()
        openPromotions()
        // The first item is always the banner row, and it must carry banners.
        assertTrue((items[0] as PromoObjectListOfBanner).list.isNotEmpty())
        assertEquals(listOf("Nowości"), items.filterIsInstance<PromoCategory>().map { it.category.name })
        // With a delivery basket, every product shown is a delivery product.
        assertTrue(items.filterIsInstance<PromoProduct>().all { it.deliveryType == DeliveryType.DELIVERY })

        // Switching to takeout reloads the products for that type; the list must not be left
        // empty.
        click(R.id.takeOut)
        assertTrue(items.filterIsInstance<PromoProduct>().isNotEmpty())
        assertTrue(items.filterIsInstance<PromoProduct>().all { it.deliveryType == DeliveryType.TAKEOUT })

        tap(items.indexOfFirst { it is PromoCategory })
        assertTrue(screen is ProductListFragment)
        // The product list's title fills in after it opens, so the test waits for the category's
        // name.
        waitFor { text(R.id.title) == "Nowości" }
        activity.onBackPressed(); passTime(500)
        // Going back reloads the promotions, so the test waits for products again before tapping
        // the next row.
        waitFor { screen is PromoListFragment && items.any { it is PromoProduct } }

        tap(items.indexOfFirst { it is PromoProduct })
        assertTrue(screen is ProductDetailsFragment)
        activity.onBackPressed(); passTime(500)
        waitFor { screen is PromoListFragment && items.any { it is PromoProduct } }

        tap(0, banner = 0) // the first banner opens a product
        assertTrue(screen is ProductDetailsFragment)
    }

    @Test
    fun productTapWithoutRestaurantAsksForTheDeliveryMethodFirst() {
        // No basket is set up here, so no restaurant is chosen when the product is tapped.
        start()
        openPromotions(showDefaultMenu = true)
        tap(items.indexOfFirst { it is PromoProduct })
        // The delivery method screen is added to the activity's fragments while the promotions
        // list stays the navigation screen below it.
        assertTrue(activity.supportFragmentManager.fragments.any { it is DeliveryMethodFragment })
        assertTrue(screen is PromoListFragment)

        // as the delivery method screen does when a restaurant is chosen
        repo.setRestaurantAndDeliveryType(restaurant(101, DeliveryType.TAKEOUT), DeliveryType.TAKEOUT)
        // Setting the flag lets the pending product tap go on to the product details.
        activity.getViewModel<ProductSharedViewModel>().setDeliveryTypeSelected(true)
        passTime(500)
        waitFor { screen is ProductDetailsFragment }
    }

    @Test
    fun guestTapOutsideTheMainScreenAsksForLogin() {
        // A guest with a chosen restaurant, started in DeliveryIntroActivity rather than
        // MainActivity.
        basket(restaurant(101, DeliveryType.TAKEOUT), DeliveryType.TAKEOUT)
        start(DeliveryIntroActivity::class.java)
        openPromotions()
        tap(items.indexOfFirst { it is PromoProduct })
        // Login is started for a result, so the intent is read from the for-result queue.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }
}
