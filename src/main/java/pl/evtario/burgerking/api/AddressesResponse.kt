/*
 * Wraps the address list that several lookup endpoints return.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressesResponse(
    val addresses: List<ApiAddress>,
)
