/*
 * Product configuration reply holding its option list, parsed via the generated Moshi adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductConfigResponse(
    val options: List<ProductOptionOptions>
)
