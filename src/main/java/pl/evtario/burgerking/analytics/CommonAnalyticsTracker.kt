/*
 * Declares the analytics events the app can report, one method per user action or screen view.
 * CompoundAnalyticsTracker forwards each call to a list of implementations, and
 * FacebookAnaliticsTracker turns each call into one app event. Implementations receive raw domain
 * objects and decide themselves which fields to send.
 */
package pl.evtario.burgerking.analytics

import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.repository.BasketData

interface CommonAnalyticsTracker {
    /**
     * uuid becomes the transaction id, and deliveryType decides which value field gets the
     * basket's gross total in the Facebook implementation.
     */
    fun ecommercePurchase(basketData: BasketData, uuid: String, deliveryType: DeliveryType)

    fun addToCart(productObject: ProductObject, sourceForAnalytics: AddToBasketSource)

    fun removeFromCart(productObject: ProductObject)

    fun viewScreen(screenName: String, className: String)

    /**
     * activity is matched by substring against activity class names to pick the list's source.
     */
    fun viewCouponsList(activity: String)

    fun viewCoupon(coupon: Coupon, position: Int)

    /**
     * products and title may be null and are passed on as they are.
     */
    fun viewProductsList(products: List<ProductObject>?, title: String?, categoryId: Int)

    fun viewProduct(product: ProductObject)

    fun viewMap()

    fun deliveryError()

    fun deliveryClick()

    fun takeawayClick()

    fun goToLoginFromBasket(basket: BasketData)

    fun login()

    fun viewLogin()

    fun register()

    fun viewRegister()

    fun viewCart()

    fun viewMenu()

    fun viewContact()

    fun viewContactForm(ticketSubject: TicketSubject)

    fun viewContactSend(ticketSubject: TicketSubject)
}
