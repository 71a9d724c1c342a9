/*
 * Wraps the required list of Statuses entries that arrives under the statuses key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatusesResponse(
    val statuses: List<Statuses>
)
