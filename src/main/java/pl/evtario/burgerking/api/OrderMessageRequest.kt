/*
 * Request body naming an order, with type and channel defaults.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderMessageRequest(
    val orderUuid: String,
    val type: String = "PICK_ORDER",
    val channel: String = "PRINTER"
)
