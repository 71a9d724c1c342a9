/*
 * Wraps the list of orders for a user. The "orders" key is required.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOrdersResponse(
    val orders: List<Order>,
)
