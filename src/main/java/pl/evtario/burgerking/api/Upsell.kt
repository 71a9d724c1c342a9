package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class Upsell(
    val message: String,
    val upsellProducts: List<ProductObject>
)
