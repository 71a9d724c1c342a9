/*
 * Pairs an option product with the default price its shown difference is measured against.
 */
package pl.evtario.burgerking.ui.product.binder

import java.math.BigDecimal

import pl.evtario.burgerking.api.OptionProductItem

class OptionProductItemScreenItem(val optionProductItem:OptionProductItem,val defaultPrice:BigDecimal) {
}
