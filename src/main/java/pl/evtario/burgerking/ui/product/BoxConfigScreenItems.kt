/*
 * Holds one product option together with its mutable display price.
 */
package pl.evtario.burgerking.ui.product

import java.math.BigDecimal

import pl.evtario.burgerking.api.ProductOptionOptions

class BoxConfigScreenItems(
    val productOptionOptions: ProductOptionOptions,
    var displayPrice:BigDecimal
) {
}
