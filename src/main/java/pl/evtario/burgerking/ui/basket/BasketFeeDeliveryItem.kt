/*
 * Basket row item holding the delivery and total prices, with a fixed id shared by every instance.
 */
package pl.evtario.burgerking.ui.basket

import java.math.BigDecimal

data class BasketFeeDeliveryItem(
  val deliveryPrice: BigDecimal,
  val totalPrice: BigDecimal
) : BasketScreenItem {
  override val id: Int = 1942772873
}
