/*
 * Checks the homepage list of MainActivity for restaurant 101. The banner must come first, and
 * there must be categories, section titles, one coupon section with two coupons, and promotions.
 * Each open call pops back to the homepage, waits for its list, clicks something inside one
 * section and returns the destination reached. This lets one test try links into coupon details,
 * the coupon list, a product, a category and the promotions. The banner's delivery button must
 * open the delivery method sheet.
 */
package pl.evtario.burgerking.ui.homepage

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import pl.evtario.burgerking.AppRobolectricTest
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment
import pl.evtario.burgerking.ui.homepage.binder.CategoriesScreenItem
import pl.evtario.burgerking.ui.homepage.binder.CouponListScreenItem
import pl.evtario.burgerking.ui.homepage.binder.ViewPagerBannerScreenItemScreenItem
import pl.evtario.burgerking.ui.homepage.binder.PromotionsScreenItem
import pl.evtario.burgerking.ui.homepage.binder.SectionTitleScreenItem
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.chooseRestaurant
import pl.evtario.burgerking.ui.main.destination
import pl.evtario.burgerking.ui.main.items
import pl.evtario.burgerking.ui.main.navScreen
import pl.evtario.burgerking.ui.main.row
import pl.evtario.burgerking.ui.main.sheet
import pl.evtario.burgerking.ui.main.v

class HomepageTest : AppRobolectricTest() {

    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Back on the homepage, once its list has loaded. */
    private fun home(): RecyclerView {
        // With false the homepage itself is kept, so every call starts from the same list. Items
        // load asynchronously, hence the wait.
        main.findNavController(R.id.nav_host_fragment).popBackStack(R.id.homepageFragment, false)
        passTime(500)
        val list = (main.navScreen() as HomepageFragment).v<RecyclerView>(R.id.homepageRecycler)
        waitUntil { list.items().isNotEmpty() }
        return list
    }

    /**
     * Gives the view of the first item of type T. If no such item exists, -1 is passed on to row.
     */
    private inline fun <reified T> RecyclerView.rowOf(): View = row(items().indexOfFirst { it is T })

    /**
     * Each click receives a freshly reloaded homepage list, and the result is the destination
     * after the click.
     */
    private fun open(click: (RecyclerView) -> Unit): Int? {
        click(home())
        passTime(500)
        return main.destination()
    }

    @Test
    fun homepageShowsMenuCouponsAndPromotionsAndOpensThem() {
        chooseRestaurant(101)
        val items = home().items()
        assertTrue(items.first() is ViewPagerBannerScreenItemScreenItem)
        // A banner's text is the offer's name, not an address.
        assertEquals("Classic", (items.first() as ViewPagerBannerScreenItemScreenItem).pagePromotionsItem.single { it.id == 1001 }.offerName)
        assertTrue(items.any { it is CategoriesScreenItem } && items.any { it is SectionTitleScreenItem })
        // single requires exactly one coupon section, and that section must hold two coupons.
        assertEquals(2, (items.single { it is CouponListScreenItem } as CouponListScreenItem).couponList.size)
        assertTrue((items.single { it is PromotionsScreenItem } as PromotionsScreenItem).promotions.isNotEmpty())

        assertEquals(R.id.couponDetailFragment, open {
            it.rowOf<CouponListScreenItem>().findViewById<RecyclerView>(R.id.recycler).row(0).performClick()
        })
        assertEquals(R.id.couponListFragment, open { it.rowOf<CouponListScreenItem>().findViewById<View>(R.id.showAll).performClick() })
        assertEquals(R.id.productDetailsFragment, open {
            it.rowOf<CategoriesScreenItem>().findViewById<RecyclerView>(R.id.recycler).row(0).performClick()
        })
        val category = open { it.rowOf<CategoriesScreenItem>().findViewById<View>(R.id.showAll).performClick() }
        // A category's show-all is accepted whether it reaches a product list or a subcategory
        // list.
        assertTrue(category == R.id.productListFragment || category == R.id.subCategoryListFragment)
        assertEquals(R.id.promoListFragment, open {
            it.rowOf<PromotionsScreenItem>().findViewById<View>(R.id.showAll).performClick()
        })

        // Row 0 is the banner item checked above, and its delivery button must bring up the method
        // sheet.
        home().row(0).findViewById<View>(R.id.deliveryTakeButton).performClick()
        passTime(500)
        assertTrue(main.sheet() is DeliveryMethodFragment)
    }
}
