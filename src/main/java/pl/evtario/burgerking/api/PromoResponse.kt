/*
 * Wraps the list of Banner items read from a pictures key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoResponse(
    val pictures: List<Banner>
)
