/*
 * Holds the list of coupons from a JSON response, which a generated Moshi adapter reads.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponsResponse(
        val coupons: List<Coupon>
)
