/*
 * Holds one street address record, from the regional levels down to the street and its
 * streetTeryt, all as non-null strings.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Street(
        val state: String,
        val county: String,
        val municipality: String,
        val city: String,
        val cityDistricted: String,
        val prefix: String,
        val street: String,
        val streetTeryt: String
)
