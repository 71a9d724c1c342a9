/*
 * Basket screen item with no data beyond the id supplied by its creator.
 */
package pl.evtario.burgerking.ui.basket

data class BasketProductSeparator(override val id: Int) : BasketScreenItem
