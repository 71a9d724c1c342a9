/*
 * A discount with a mutable type and promo code, and an optional status.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discount(
    var type: DiscountType,
    var promoCode: String,
    val status: DiscountStatus? = null
)
