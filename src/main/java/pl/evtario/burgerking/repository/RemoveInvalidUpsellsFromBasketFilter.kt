/*
 * A predicate that is true for basket positions whose product appears in the given product list.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.BasketPosition
import pl.evtario.burgerking.api.ProductObject as Product

class RemoveInvalidUpsellsFromBasketFilter(private val productToDelete: List<Product>) :
    (BasketPosition) -> Boolean {
    override fun invoke(it: BasketPosition) = it.product in productToDelete
}
