/*
 * Forwards every CommonAnalyticsTracker call to each tracker in a list, so one object can feed
 * several analytics backends. Each override loops over mTrackers in list order and passes its
 * arguments on unchanged. It adds no filtering or error handling, so an exception thrown by one
 * tracker ends the loop, and trackers later in the list get no call for that event. An empty list
 * makes every call do nothing.
 */
package pl.evtario.burgerking.analytics

import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.repository.BasketData

/**
 * The order of the constructor list is the order in which backends receive each event.
 */
class CompoundAnalyticsTracker(
    list: List<CommonAnalyticsTracker>
) : CommonAnalyticsTracker
{
    // Public and read-only, this holds the caller's list itself, not a copy. If that list is
    // mutable, later changes to it change which trackers receive events.
    val mTrackers: List<CommonAnalyticsTracker> = list

    // All trackers get the same basketData, uuid and deliveryType, so every backend reports one
    // purchase under the same transaction id.
    override fun ecommercePurchase(
        basketData: BasketData,
        uuid: String,
        deliveryType: DeliveryType
    ) {
        for(tracker in mTrackers){
            tracker.ecommercePurchase(basketData, uuid, deliveryType)
        }
    }

    // sourceForAnalytics goes through untouched; each tracker chooses how to encode it.
    override fun addToCart(productObject: ProductObject, sourceForAnalytics: AddToBasketSource) {
        for(tracker in mTrackers){
            tracker.addToCart(productObject, sourceForAnalytics)
        }
    }

    override fun removeFromCart(productObject: ProductObject) {
        for(tracker in mTrackers){
            tracker.removeFromCart(productObject)
        }
    }

    // className is forwarded to every tracker, even to one like the Facebook tracker that sends
    // only screenName.
    override fun viewScreen(screenName: String, className: String) {
        for (tracker in mTrackers) {
            tracker.viewScreen(screenName, className)
        }
    }

    override fun viewCouponsList(activity: String) {
        for(tracker in mTrackers){
            tracker.viewCouponsList(activity)
        }
    }

    override fun viewCoupon(coupon: Coupon, position: Int) {
        for(tracker in mTrackers){
            tracker.viewCoupon(coupon, position)
        }
    }

    // Null products or title are forwarded as null, and no tracker is skipped for an empty list.
    override fun viewProductsList(products: List<ProductObject>?, title: String?, categoryId: Int) {
        for(tracker in mTrackers){
            tracker.viewProductsList(products, title, categoryId)
        }
    }

    override fun viewProduct(product: ProductObject) {
        for (tracker in mTrackers) {
            tracker.viewProduct(product)
        }
    }

    override fun viewMap() {
        for (tracker in mTrackers) {
            tracker.viewMap()
        }
    }

    override fun deliveryError() {
        for (tracker in mTrackers) {
            tracker.deliveryError()
        }
    }

    override fun deliveryClick() {
        for (tracker in mTrackers) {
            tracker.deliveryClick()
        }
    }

    override fun takeawayClick() {
        for (tracker in mTrackers) {
            tracker.takeawayClick()
        }
    }

    override fun goToLoginFromBasket(basket: BasketData) {
        for (tracker in mTrackers) {
            tracker.goToLoginFromBasket(basket)
        }
    }

    override fun login() {
        for (tracker in mTrackers) {
            tracker.login()
        }
    }

    override fun viewLogin() {
        for (tracker in mTrackers) {
            tracker.viewLogin()
        }
    }

    override fun register() {
        for (tracker in mTrackers) {
            tracker.register()
        }
    }

    override fun viewRegister() {
        for (tracker in mTrackers) {
            tracker.viewRegister()
        }
    }

    override fun viewCart() {
        for (tracker in mTrackers) {
            tracker.viewCart()
        }
    }

    override fun viewMenu() {
        for (tracker in mTrackers) {
            tracker.viewMenu()
        }
    }

    override fun viewContact() {
        for (tracker in mTrackers) {
            tracker.viewContact()
        }
    }

    override fun viewContactForm(ticketSubject: TicketSubject) {
        for (tracker in mTrackers) {
            tracker.viewContactForm(ticketSubject)
        }
    }

    // As with every other event, a tracker that throws here stops delivery to the ones after it.
    override fun viewContactSend(ticketSubject: TicketSubject) {
        for (tracker in mTrackers) {
            tracker.viewContactSend(ticketSubject)
        }
    }

}
