/*
 * Pairs a required order status with an optional payment, and Moshi generates its adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusResponse(
    val orderStatus: OrderStatus,
    val payment: Payment?
)
