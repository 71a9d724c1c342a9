/*
 * Delivery terms: a minimum order as text and a fee defaulting to zero.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class DeliveryConditions(val minOrderValue: String, val deliveryFee: BigDecimal = BigDecimal.ZERO)
