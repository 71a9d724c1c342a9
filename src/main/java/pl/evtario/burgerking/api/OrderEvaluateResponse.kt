/*
 * Holds an evaluated basket with gross and total amounts, each zero unless supplied.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class OrderEvaluateResponse(
    val basket: Basket,
    val totalGross: BigDecimal = BigDecimal.ZERO,
    val totalAmount: BigDecimal = BigDecimal.ZERO,
)
