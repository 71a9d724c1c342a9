/*
 * Moshi generates this data class's JSON adapter; absent totalGross and orderStatus keys fall back
 * to null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class OrderBasketSubmitResponse(
    val uuid: String,
    val orderNo: String,
    val totalGross: BigDecimal? = null,
    val totalAmount: BigDecimal,
    val orderStatus: String? = null,
    val deliveryTime: String?,
)
