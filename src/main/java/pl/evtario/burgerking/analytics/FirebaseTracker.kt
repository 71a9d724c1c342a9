/*
 * Turns app events into Firebase Analytics events: each CommonAnalyticsTracker callback logs one
 * named event through logEvent, with parameters read from the basket, product, coupon or ticket
 * subject it gets. Products become item Bundles through one private helper, so every event with
 * "items" carries the same item_id, item_name, price and quantity fields. Events that carry money
 * or items are tagged with the fixed currency PLN. The class keeps no state besides the
 * FirebaseAnalytics instance, so the calls need no order.
 */
package pl.evtario.burgerking.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.repository.BasketData

class FirebaseTracker(private val firebaseAnalytics: FirebaseAnalytics) : CommonAnalyticsTracker {

    override fun ecommercePurchase(
        basketData: BasketData,
        uuid: String,
        deliveryType: DeliveryType
    ) {
        // Only DELIVERY puts the gross total here. Example: totalGross 42.50 with TAKEOUT gives
        // value_delivery 0.0 and value_takeaway 42.5, and a type outside these three leaves both
        // at 0.0.
        val deliveryValue =
            if (deliveryType == DeliveryType.DELIVERY) basketData.totalGross.toDouble() else 0.0
        val takeawayValue =
            if (deliveryType == DeliveryType.TAKEOUT || deliveryType == DeliveryType.TAKEAWAY) basketData.totalGross.toDouble() else 0.0
        firebaseAnalytics.logEvent("purchase") {
            param("purchase_type", deliveryType.toString())
            // Only the first discount's promo code is reported, and NO_COUPON is used when the
            // code is absent.
            param(
                "coupon",
                basketData.basket.discounts.firstOrNull()?.promoCode ?: NO_COUPON
            )
            param("currency", "PLN")
            // Each basket line becomes one item Bundle that carries that line's quantity.
            param(
                "items",
                basketData.basket.basketLines.map { createItemFromProduct(it.product, it.quantity) }
                    .toTypedArray()
            )
            // Counts units, not lines: two lines with quantities 2 and 3 give 5.
            param("items_sum",
                basketData.basket.basketLines.fold(0) { acc, basketPosition ->
                    acc + basketPosition.quantity
                })
            param("transaction_id", uuid)
            // The full gross total is reported whatever the delivery type.
            param("value", basketData.totalGross.toDouble())
            param("value_delivery", deliveryValue)
            param("value_takeaway", takeawayValue)
        }
    }

    override fun addToCart(productObject: ProductObject, sourceForAnalytics: AddToBasketSource) {
        firebaseAnalytics.logEvent("add_to_cart") {
            param("currency", "PLN")
            param("add_to_cart_source", sourceForAnalytics.toString())
            // Value is the unit price, and the item gets the helper's default quantity of 1.
            param("value", productObject.price.toDouble())
            param(
                "items",
                arrayOf(createItemFromProduct(productObject))
            )
        }
    }

    override fun removeFromCart(productObject: ProductObject) {
        firebaseAnalytics.logEvent("remove_from_cart") {
            param("currency", "PLN")
            param("value", productObject.price.toDouble())
            param(
                "items",
                arrayOf(createItemFromProduct(productObject))
            )
        }
    }

    override fun viewScreen(screenName: String, className: String) {
        firebaseAnalytics.logEvent("screen_view") {
            param("screen_name", screenName)
            param("screen_class", className)
        }
    }

    override fun viewCouponsList(activity: String) {
        // The source comes from a substring match on the activity string, and
        // DeliveryIntroActivity is checked first. An unmatched string still logs the event with an
        // empty source.
        val couponListViewSource = when {
            activity.contains("DeliveryIntroActivity") -> "first_view"
            activity.contains("MainActivity") -> "menu"
            else -> ""
        }

        firebaseAnalytics.logEvent("coupon_list_view") {
            param("coupon_list_view_source", couponListViewSource)
        }
    }

    override fun viewCoupon(coupon: Coupon, position: Int) {
        firebaseAnalytics.logEvent("view_promotion") {
            param("promotion_name", coupon.couponName)
            param("promotion_id", coupon.couponValue)
            param("creative_name", coupon.couponDesc)
            param("location_id", position)
        }
    }

    override fun viewProductsList(
        products: List<ProductObject>?,
        title: String?,
        categoryId: Int
    ) {
        firebaseAnalytics.logEvent("view_item_list") {
            param("currency", "PLN")
            // The numeric category id is sent as a string.
            param("item_list_id", "$categoryId")
            param("item_list_name", title ?: "")
            // A null product list still sends the parameter, as an empty array.
            param(
                "items",
                products?.map {
                    createItemFromProduct(it)
                }?.toTypedArray() ?: arrayOf()
            )
        }
    }

    override fun viewProduct(product: ProductObject) {
        firebaseAnalytics.logEvent("view_item") {
            param("currency", "PLN")
            // Here items is a single Bundle, not an array as in the other events.
            param("items", createItemFromProduct(product))
            param("value", product.price.toDouble())
        }
    }

    override fun viewMap() {
        firebaseAnalytics.logEvent("map_view") {}
    }

    override fun deliveryError() {
        firebaseAnalytics.logEvent("delivery_error") {}
    }

    override fun deliveryClick() {
        firebaseAnalytics.logEvent("delivery_click") {}
    }

    override fun takeawayClick() {
        firebaseAnalytics.logEvent("takeaway_click") {}
    }

    override fun goToLoginFromBasket(basket: BasketData) {
        // Uses the same coupon, items and value logic as the purchase event, without a transaction
        // id or a delivery/takeaway split.
        firebaseAnalytics.logEvent("begin_checkout") {
            param(
                "coupon",
                basket.basket.discounts.firstOrNull()?.promoCode ?: NO_COUPON
            )
            param("currency", "PLN")
            param(
                "items",
                basket.basket.basketLines.map { createItemFromProduct(it.product, it.quantity) }.toTypedArray()
            )
            param("value", basket.totalGross.toDouble())
        }
    }

    override fun login() {
        firebaseAnalytics.logEvent("login") {
            param("method", "email")
        }
    }

    override fun viewLogin() {
        firebaseAnalytics.logEvent("login_view") {}
    }

    override fun register() {
        firebaseAnalytics.logEvent("sign_up") {
            param("method", "email")
        }
    }

    override fun viewRegister() {
        firebaseAnalytics.logEvent("sign_up_view") {}
    }

    override fun viewCart() {
        firebaseAnalytics.logEvent("view_cart") {}
    }

    override fun viewMenu() {
        firebaseAnalytics.logEvent("menu_view") {}
    }

    override fun viewContact() {
        firebaseAnalytics.logEvent("contact_view") {}
    }

    override fun viewContactForm(ticketSubject: TicketSubject) {
        firebaseAnalytics.logEvent("form_view") {
            param("form_type", ticketSubject.toString())
        }
    }

    override fun viewContactSend(ticketSubject: TicketSubject) {
        firebaseAnalytics.logEvent("form_send") {
            param("form_type", ticketSubject.toString())
        }
    }

    /**
     * Builds one item Bundle. The id is converted to a string, statId is used as the name, and
     * quantity is widened to Long. The default of 1 serves the single-product events.
     */
    private fun createItemFromProduct(productObject: ProductObject, quantity: Int = 1) = Bundle().apply {
        putString("item_id", productObject.id.toString())
        putString("item_name", productObject.statId)
        putDouble("price", productObject.price.toDouble())
        putLong("quantity", quantity.toLong())
    }

    companion object {
        /**
         * Coupon value sent when the basket has no discount.
         */
        const val NO_COUPON = "none"
    }
}
