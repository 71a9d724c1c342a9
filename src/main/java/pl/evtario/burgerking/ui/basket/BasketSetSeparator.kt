/*
 * Basket row with only an id, drawn as item_basket_set_separator.
 */
package pl.evtario.burgerking.ui.basket

data class BasketSetSeparator(override val id: Int): BasketScreenItem {
}
