/*
 * Basket row that wraps one OptionProductItem under its own row id.
 */
package pl.evtario.burgerking.ui.basket

import pl.evtario.burgerking.api.OptionProductItem

data class BasketSetItem(override val id: Int, val basketPosition: OptionProductItem) : BasketScreenItem {

}
