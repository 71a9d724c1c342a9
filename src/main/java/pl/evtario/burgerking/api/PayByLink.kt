/*
 * Holds a pay-by-link entry as four required strings, with a Moshi adapter generated for it.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayByLink(
    val value: String,
    val name: String,
    val brandImageUrl: String,
    val status: String
)
