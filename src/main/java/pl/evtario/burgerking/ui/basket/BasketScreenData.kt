/*
 * Holds the basket screen's totals, its product count and the list of rows to display.
 */
package pl.evtario.burgerking.ui.basket

import java.math.BigDecimal

/**
 * minOrderValue defaults to zero when the caller does not pass it.
 */
data class BasketScreenData(val price: BigDecimal,
                            val discount: BigDecimal,
                            val productCount: Int,
                            val items: List<BasketScreenItem>,
                            val minOrderValue: BigDecimal = BigDecimal.ZERO)
