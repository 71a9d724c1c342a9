/*
 * Holds one status entry for an order; orderNumber and orderId may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatus(
    val status: OrderStatusEnum,
    val isStl: Boolean,
    val uuid: String,
    val orderNumber: Int?,
    val orderId: String?
)
