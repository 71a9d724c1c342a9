/*
 * Describes one basket line: a product with its quantity and UUID links. positionPrice defaults to
 * product price times quantity, e.g. 9.50 × 2 = 19.00, and is not recomputed later.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.UUID

@JsonClass(generateAdapter = true)
data class BasketPosition(
    var quantity: Int,
    val uuid: UUID,
    var product: ProductObject,
    val originUuid: String? = null,
    var parentUuid: String? = null,
    var positionPrice: BigDecimal = product.price.times(quantity.toBigDecimal()),
    var notes: String = "",
    var payByPoints: Boolean = false,
)
