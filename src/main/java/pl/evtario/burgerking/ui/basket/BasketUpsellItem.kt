/*
 * Basket row wrapping a ProductObject; its row id is the product's id.
 */
package pl.evtario.burgerking.ui.basket

import pl.evtario.burgerking.api.ProductObject

data class BasketUpsellItem(val productObject: ProductObject): BasketScreenItem {
    override val id = productObject.id
}
