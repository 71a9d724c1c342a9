/*
 * Request body pairing the current product with the chosen modification to apply.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutProductConfigRequest(
    val currentProduct: ProductObject,
    val choosenModification: ChoosenModification
)
