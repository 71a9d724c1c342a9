/*
 * Promo screen entry that pairs a product with a delivery type, exposes the product through
 * ProductProvider, and has span 1.
 */
package pl.evtario.burgerking.ui.promo.binder

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.ui.menu.ProductProvider

data class PromoProduct(
    override val product: ProductObject,
    val deliveryType: DeliveryType
) : PromoScreenItems,
    ProductProvider {
    override val span = 1
}
