/*
 * Pairs a Location with a house number that is kept as text.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HouseNo(
    val location: Location,
    val houseNumber: String
)
