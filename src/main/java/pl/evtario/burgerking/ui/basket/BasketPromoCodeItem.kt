/*
 * Promo code row state with both fields nullable and one fixed id.
 */
package pl.evtario.burgerking.ui.basket

import pl.evtario.burgerking.api.DiscountStatus

data class BasketPromoCodeItem(val promoCode: String?, val status: DiscountStatus?) : BasketScreenItem {

    override val id: Int = 1942772873

}
