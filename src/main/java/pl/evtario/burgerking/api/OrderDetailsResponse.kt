/*
 * Response body wrapping one required Order; Moshi generates its adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsResponse(val order: Order)
