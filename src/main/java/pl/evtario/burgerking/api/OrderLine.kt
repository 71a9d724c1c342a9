/*
 * Holds one line of an order, with nested child lines of the same type for sub-items.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * The annotation has Moshi provide an adapter for this class; isUpsellLine and promoCodeLine fall
 * back to false when absent.
 */
@JsonClass(generateAdapter = true)
data class OrderLine (val product: ProductObject,
                      val qty: Int,
                      val price: BigDecimal?,
                      val oldPrice: BigDecimal?,
                      val guid: String?,
                      val parentGuid: String?,
                      val isUpsellLine: Boolean = false,
                      val promoCodeLine: Boolean = false,
                      val children: List<OrderLine>?)
