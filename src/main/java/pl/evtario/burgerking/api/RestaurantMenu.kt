/*
 * Holds a restaurant's menu for Moshi parsing; the minimum order value and payment types fall back
 * to defaults when absent.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RestaurantMenu(
    val minOrderValue: BigDecimal = BigDecimal.ZERO,
    val availablePaymentTypes: List<PaymentTypeApi> = listOf(),
    val menu: Menu,
    val deliveryConditions: List<DeliveryConditions>?
)
