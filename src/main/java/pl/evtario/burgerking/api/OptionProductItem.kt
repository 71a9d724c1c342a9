package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * One item of a product option. Parameters follow the adapter's order; those it gives a default
 * bit have defaults here.
 */
@JsonClass(generateAdapter = true)
data class OptionProductItem(
    val productId: Int,
    val name: String = "",
    val isDefault: Boolean = false,
    val isDouble: Boolean = false,
    var img: String?,
    val price: BigDecimal = BigDecimal.ZERO,
    val oldPrice: String?,
    val isAvailable: Boolean?,
    val quantity: Int = 0,
    val unitPrice: BigDecimal = BigDecimal.ZERO,
    var description: String?,
    val cyobStep: String?,
    val productType: Int = 0,
    var nestedProduct: ProductObject? = null,
    val additionalProperties: Map<String, String>?
)
