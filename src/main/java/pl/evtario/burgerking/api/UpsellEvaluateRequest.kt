package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * upsellRules falls back to an empty map when absent.
 */
@JsonClass(generateAdapter = true)
data class UpsellEvaluateRequest(
    val restaurantId: Int,
    val deliveryType: DeliveryType,
    val basket: Basket,
    val upsellRules: Map<String, UpsellRuleEvaluate> = emptyMap()
)
