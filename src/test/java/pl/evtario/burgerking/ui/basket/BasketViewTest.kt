/*
 * Drives the basket panel of the menu screen. Products are put in through the repository as the
 * details screen would do, and the test waits until the RecyclerView shows the evaluated basket
 * before tapping row buttons. It covers row order, quantity changes, removal, adding an upsell,
 * promo code replies, and the path to ordering: the minimum value, then login, then order step
 * one. Totals are read from repository.basketValue.
 */
package pl.evtario.burgerking.ui.basket

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DiscountStatus
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.menu.CategoryListFragment
import pl.evtario.burgerking.ui.menu.MenuAppTest
import pl.evtario.burgerking.ui.order.OrderStep1Fragment
import pl.evtario.burgerking.ui.product.CheckboxCondiment

class BasketViewTest : MenuAppTest() {

    /**
     * A getter, so each use reads the repository's current basket rather than one captured
     * earlier.
     */
    private val lines get() = repository.basketValue.basket.basketLines

    /** Adds products as the details screen does; [condiment] goes with the first one. */
    private fun add(vararg ids: Int, condiment: Int? = null) = runBlocking {
        // runBlocking waits for getMenu and every addToBasket to return before the test goes on.
        val menu = repository.getMenu().data!!.menu
        ids.forEachIndexed { i, id ->
            val extras = if (i == 0 && condiment != null) listOf(CheckboxCondiment(menu.findProduct(condiment)!!, 1)) else emptyList()
            repository.addToBasket(menu.findProduct(id)!!, extras, AddToBasketSource.MENU)
        }
    }

    /** The basket list of the menu screen, once it shows [rows] rows. */
    private fun basket(rows: Int): Pair<View, RecyclerView> {
        val main = openMain(R.string.screen_name_category_list)
        val basket = main.waitScreen<CategoryListFragment>().requireView().findViewById<View>(R.id.basketView)
        val list = basket.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the adapter holds exactly rows items, so later index lookups see the
        // complete basket.
        waitFor({ list.rows() }) { list.adapter!!.itemCount == rows }
        return basket to list
    }

    private fun RecyclerView.rows() = items<BasketScreenItem>().map { it::class.java.simpleName }

    @Test
    fun rowsFromTheEvaluatedBasketAndTheirActions() {
        chooseRestaurant()
        // 1002 is the first id, so it takes condiment 7001. 1001 is added last, so it heads the
        // list, and the ingredient row sits in 1002's block.
        add(1002, 1001, condiment = 7001)
        val (basket, list) = basket(11)
        // Newest position first, each with its upsell; the condiment under the one added with it.
        assertEquals(listOf("BasketPositionItem", "BasketProductSeparator", "BasketUpsellItem", "BasketProductSeparator",
            "BasketPositionItem", "BasketProductSeparator", "BasketUpsellItem", "BasketSpaceSeparator", "BasketIngredientItem",
            "BasketPromoCodeItem", "BasketFeeDeliveryItem"), list.rows())
        val fee = list.items<BasketScreenItem>().last() as BasketFeeDeliveryItem
        assertEquals("6.99", fee.deliveryPrice.toPlainString())
        assertEquals("2 products", basket.findViewById<TextView>(R.id.numberOfProducts).text.toString())

        // 1001 (22.99) + Bekon (3.00) + 1002 (7.49) + fee (6.99)
        assertEquals("40.47", repository.basketValue.totalAmount.toPlainString())
        // The repository edits the shown lines in place before the evaluation answers, so each step
        // waits for the basket view to show the evaluated basket.
        fun products() = basket.findViewById<TextView>(R.id.numberOfProducts).text.toString()
        fun row(match: (BasketScreenItem) -> Boolean) = list.items<BasketScreenItem>().indexOfFirst(match)
        fun position(id: Int) = row { it is BasketPositionItem && it.basketPosition.product.id == id }

        // The plus button only asks for quantity 2. The count changes once the evaluated basket is
        // bound, hence the wait for 3 products: 2 of 1002 and 1 of 1001.
        list.tap(position(1002), R.id.quantityPlus)
        waitFor({ products() }) { products() == "3 products" }
        list.tap(position(1002), R.id.quantityMinus)
        waitFor({ products() }) { products() == "2 products" }

        // The condiment is not counted as a product, so the wait is on its row disappearing rather
        // than on the count.
        list.tap(row { it is BasketIngredientItem }, R.id.remove)
        waitFor({ list.rows() }) { row { it is BasketIngredientItem } < 0 }

        // Adds the product of the first upsell row, which raises the count from 2 to 3.
        list.tap(row { it is BasketUpsellItem }, R.id.addToBasket)
        waitFor({ products() }) { products() == "3 products" }

        list.tap(position(1001), R.id.remove)
        waitFor({ list.rows() }) { position(1001) < 0 }
        // Ids are sorted, so the check does not depend on the order of the lines.
        assertEquals(listOf(1002, 6100, 8001), lines.map { it.product.id }.sorted())
        assertEquals("21.47", repository.basketValue.totalAmount.toPlainString())
    }

    @Test
    fun promoCodeAcceptedOrRejectedAfterEvaluation() {
        chooseRestaurant()
        add(1001)
        val (basket, list) = basket(5)
        fun enter(code: String) {
            val promo = list.items<BasketScreenItem>().indexOfFirst { it is BasketPromoCodeItem }
            val row = list.row(promo)
            // While the field is not focusable, the first press of the promo button opens it for
            // typing. The later tap submits the code.
            if (!row.findViewById<EditText>(R.id.promoCodeEditText).isFocusable) row.findViewById<View>(R.id.promoCodeButton).performClick()
            list.row(promo).findViewById<EditText>(R.id.promoCodeEditText).setText(code)
            list.tap(promo, R.id.promoCodeButton)
        }
        fun promoRow() = list.items<BasketScreenItem>().filterIsInstance<BasketPromoCodeItem>().single()

        enter("LATO2020")
        // Waits on the row's status rather than a fixed time, since the reply comes only after the
        // basket is evaluated.
        waitUntil { promoRow().status == DiscountStatus.REJECTED }
        val summary = { list.row(list.items<BasketScreenItem>().indexOf(promoRow())).findViewById<TextView>(R.id.promoCodeSummary) }
        assertEquals("Promo code LATO2020 is not valid", summary().text.toString())
        // 29.98 is 1001 (22.99) plus the 6.99 fee, so the rejected code changes nothing.
        assertEquals("29.98", repository.basketValue.totalAmount.toPlainString())

        enter("KUPON5")
        waitUntil { promoRow().status == DiscountStatus.ACCEPTED }
        assertEquals("Promo code applied", summary().text.toString())
        // 24.98 is 5.00 below the previous total, which is the discount KUPON5 brings.
        assertEquals("24.98", repository.basketValue.totalAmount.toPlainString())
        assertTrue(basket.findViewById<View>(R.id.discountGroup).isVisible)
    }

    @Test
    fun orderNeedsTheMinimumThenLoginThenGoesToStepOne() {
        chooseRestaurant()
        add(1002)
        val (basket, _) = basket(5)
        basket.findViewById<View>(R.id.makeOrder).performClick()
        passTime(500)
        // 1002 alone (7.49) is below the minimum, so the order button only shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Minimum order value:"))

        add(1003)
        waitUntil { basket.findViewById<TextView>(R.id.numberOfProducts).text.toString() == "2 products" }
        basket.findViewById<View>(R.id.makeOrder).performClick()
        passTime(500)
        val main = basket.context as android.app.Activity
        // With the minimum reached, ordering still needs a logged-in user, so LoginActivity is
        // started instead of the order screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        logIn()
        basket.findViewById<View>(R.id.makeOrder).performClick()
        passTime(500)
        // After logIn the same button leads straight to OrderStep1Fragment inside the main
        // activity.
        assertTrue((main as androidx.fragment.app.FragmentActivity).screen() is OrderStep1Fragment)
    }
}
