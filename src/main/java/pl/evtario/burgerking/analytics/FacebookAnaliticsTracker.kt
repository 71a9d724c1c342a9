/*
 * Turns each CommonAnalyticsTracker call into a Facebook app event through the injected
 * AppEventsLogger. Each method that has data builds a new Bundle from the product, basket, coupon
 * or ticket it receives, then logs one event. Parameter keys mix SDK constants with plain string
 * keys. Money values are converted to Double and tagged with the fixed currency PLN. The logger is
 * the only state, so calls need no particular order.
 */
package pl.evtario.burgerking.analytics

import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.util.Currency
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.repository.BasketData

/**
 * fbLogger is supplied by the caller and used for every event; this class neither creates nor
 * flushes it.
 */
class FacebookAnaliticsTracker(private val fbLogger: AppEventsLogger) : CommonAnalyticsTracker {

    override fun ecommercePurchase(
        basketData: BasketData,
        uuid: String,
        deliveryType: DeliveryType
    ) {
        val fbParams = Bundle()
        fbParams.apply {
            // The ids and names of the basket lines are joined with joinToString's default ", ",
            // so products 3 and 7 give "3, 7".
            putString("content_ids", basketData.basket.basketLines.joinToString { "${it.product.id}" } )
            putString("content_name", basketData.basket.basketLines.joinToString { it.product.name })
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString("transaction_id", uuid)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PLN")
            // The item count parameter carries totalAmount converted to Double.
            putDouble(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, basketData.totalAmount.toDouble())
            // The gross total goes into exactly one of the two value fields. A 25.50 delivery
            // order sends value_delivery 25.5 and value_takeaway 0.0, and a TAKEAWAY or TAKEOUT
            // order sends the reverse. Any other type falls into the empty else branch and sends
            // neither key.
            when(deliveryType){
                DeliveryType.DELIVERY->{
                    putDouble("value_delivery", basketData.totalGross.toDouble())
                    putDouble("value_takeaway", 0.0)
                }
                DeliveryType.TAKEAWAY,
                DeliveryType.TAKEOUT->{
                    putDouble("value_delivery", 0.0)
                    putDouble("value_takeaway", basketData.totalGross.toDouble())
                }
                else -> {}
            }
        }
        // The gross total is also the purchase amount, in the PLN Currency, so the same value
        // appears both here and in the split fields.
        fbLogger.logPurchase(basketData.totalGross, Currency.getInstance("PLN"), fbParams)
    }

    /**
     * The event value is the unit price alone, with no quantity. The source is sent by its enum
     * name through toString, for example UPSELL.
     */
    override fun addToCart(productObject: ProductObject, sourceForAnalytics: AddToBasketSource) {
        val fbParams = Bundle()
        fbParams.apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productObject.id.toString())
            putString("content_name", productObject.name)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            putString("add_to_dart_source", sourceForAnalytics.toString())
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PLN")
        }
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, productObject.price.toDouble(), fbParams)
    }
    /**
     * Logged under a custom event name, and unlike addToCart it sends no content type.
     */
    override fun removeFromCart(productObject: ProductObject) {
        val fbParams = Bundle()
        fbParams.apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productObject.id.toString())
            putString("content_name", productObject.name)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PLN")
        }
        fbLogger.logEvent("remove_from_cart", productObject.price.toDouble(), fbParams)
    }

    /**
     * Only screenName is sent; className is dropped.
     */
    override fun viewScreen(screenName: String, className: String) {
        val fbParams = Bundle()
        fbParams.putString("screen_name", screenName)
        fbLogger.logEvent("view_screen", fbParams)
    }

    /**
     * The substring checks run in order. A value containing DeliveryIntroActivity gives
     * first_view, one containing MainActivity gives menu, and anything else still sends the key,
     * using the else branch.
     */
    override fun viewCouponsList(activity: String) {
        val fbParams = Bundle()
        fbParams.putString("coupon_list_view_source",
            when {
                activity.contains("DeliveryIntroActivity") -> "first_view"
                activity.contains("MainActivity") -> "menu"
                else -> ""
            }
        )
        fbLogger.logEvent("coupon_list_view", fbParams)

    }

    /**
     * Coupon value, name and description fill the content id, content name and creative name;
     * position is sent unchanged as location_id.
     */
    override fun viewCoupon(coupon: Coupon, position: Int) {
        val fbParams = Bundle()
        fbParams.putString("fb_content_id", coupon.couponValue)
        fbParams.putString("content_name", coupon.couponName)
        fbParams.putString("fb_content_type", "coupon")
        fbParams.putString("creative_name", coupon.couponDesc)
        fbParams.putInt("location_id", position)
        fbLogger.logEvent("view_promotion", fbParams)
    }

    /**
     * A null products list puts null for both joined strings instead of failing, and an empty list
     * gives empty strings. title may be null as well.
     */
    override fun viewProductsList(products: List<ProductObject>?, title: String?, categoryId: Int) {
        val fbParams = Bundle()
        fbParams.putString("content_ids", products?.joinToString { "${it.id}" })
        fbParams.putString("content_name", products?.joinToString { it.name })
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        fbParams.putString("content_list_name", title)
        fbParams.putInt("content_list_id", categoryId)
        fbLogger.logEvent("view_item_list", fbParams)
    }

    override fun viewProduct(product: ProductObject) {
        val fbParams = Bundle()
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.id.toString())
        fbParams.putString("content_name", product.name)
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PLN")
        // The price goes under the _valueToSum key because this call passes no separate value
        // argument.
        fbParams.putDouble("_valueToSum", product.price.toDouble())
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, fbParams)
    }

    override fun viewMap() {
        fbLogger.logEvent("map_view")
    }

    override fun deliveryError() {
        fbLogger.logEvent("delivery_error")
    }

    override fun deliveryClick() {
        fbLogger.logEvent("delivery_click")
    }

    override fun takeawayClick() {
        fbLogger.logEvent("takeaway_click")
    }

    /**
     * Only the first discount's promo code is sent, or null when there are no discounts. Here
     * content_ids holds product names, not ids.
     */
    override fun goToLoginFromBasket(basket: BasketData) {
        val fbParams = Bundle()
        fbParams.apply{
            putString("coupon", basket.basket.discounts.firstOrNull()?.promoCode)
            putString("content_ids", basket.basket.basketLines.joinToString { it.product.name })
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "PLN")
            putDouble("_valueToSum", basket.totalGross.toDouble())
        }
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, fbParams)
    }

    /**
     * The login method is always sent as the fixed string email.
     */
    override fun login() {
        val fbParams = Bundle()
        fbParams.putString("method", "email")
        fbLogger.logEvent("login", fbParams)
    }

    /**
     * The empty Bundle adds no parameters, so the event carries only its name.
     */
    override fun viewLogin() {
        val fbParams = Bundle()
        fbLogger.logEvent("login_view", fbParams)
    }

    /**
     * Registration likewise always reports email as its method.
     */
    override fun register() {
        val fbParams = Bundle()
        fbParams.putString("fb_registration_method", "email")
        fbLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, fbParams)
    }

    override fun viewRegister() {
        val fbParams = Bundle()
        fbLogger.logEvent("sign_up_view", fbParams)
    }

    override fun viewCart() {
        val fbParams = Bundle()
        fbLogger.logEvent("cart_view", fbParams)
    }

    override fun viewMenu() {
        val fbParams = Bundle()
        fbLogger.logEvent("menu_view", fbParams)
    }

    override fun viewContact() {
        val fbParams = Bundle()
        fbLogger.logEvent("contact_view", fbParams)
    }

    /**
     * form_type is ticketSubject rendered through its toString. viewContactSend sends the same key
     * under the form_send event.
     */
    override fun viewContactForm(ticketSubject: TicketSubject) {
        val fbParams = Bundle()
        fbParams.apply {
            putString("form_type", "${ticketSubject}")
        }
        fbLogger.logEvent("form_view", fbParams)
    }

    override fun viewContactSend(ticketSubject: TicketSubject) {
        val fbParams = Bundle()
        fbParams.apply {
            putString("form_type", "${ticketSubject}")
        }
        fbLogger.logEvent("form_send", fbParams)
    }
}
