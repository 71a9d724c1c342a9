/*
 * Holds a payment's provider and external status, both of which may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Payment(
    val provider: String?,
    val externalStatus: String?
)
