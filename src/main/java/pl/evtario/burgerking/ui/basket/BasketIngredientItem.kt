/*
 * Wraps a basket position as an ingredient row, keyed by the hash of its uuid.
 */
package pl.evtario.burgerking.ui.basket

import pl.evtario.burgerking.api.BasketPosition

data class BasketIngredientItem(
  val basketPosition: BasketPosition
) : BasketScreenItem {
  override val id: Int = basketPosition.uuid.hashCode()
}
