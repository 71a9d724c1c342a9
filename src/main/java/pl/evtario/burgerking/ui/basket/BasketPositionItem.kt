/*
 * Wraps a basket position as a screen item keyed by its uuid's hash.
 */
package pl.evtario.burgerking.ui.basket

import pl.evtario.burgerking.api.BasketPosition

data class BasketPositionItem(val basketPosition: BasketPosition) : BasketScreenItem {

    override val id: Int = basketPosition.uuid.hashCode()

}
