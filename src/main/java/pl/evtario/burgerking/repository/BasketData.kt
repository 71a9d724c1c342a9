/*
 * Mutable holder for a basket and its gross and amount totals; both totals start at zero.
 */
package pl.evtario.burgerking.repository

import java.math.BigDecimal
import pl.evtario.burgerking.api.Basket

data class BasketData(
    var basket: Basket = Basket(),
    var totalGross: BigDecimal = BigDecimal.ZERO,
    var totalAmount: BigDecimal = BigDecimal.ZERO,
)
