/*
 * Response body holding the updated product and an optional upsell.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutProductConfigResponse(
    val currentProduct: ProductObject,
    val upsell: Upsell?
)
