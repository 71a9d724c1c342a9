/*
 * Wraps a SubCategory as a promo screen item with a span of 1.
 */
package pl.evtario.burgerking.ui.promo.binder

import pl.evtario.burgerking.api.SubCategory

data class PromoCategory(val category: SubCategory) : PromoScreenItems {
    override val span: Int = 1
}
