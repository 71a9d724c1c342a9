/*
 * Upsell kinds. adapter() maps any unrecognized JSON string to UNKNOWN instead of failing.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.adapters.EnumJsonAdapter

enum class UpsellType {
    PRODUCT_POPUP,
    PRODUCT_BASKET,
    UNKNOWN,
    ;

    companion object {
        fun adapter() = UNKNOWN.let { fallback ->
            EnumJsonAdapter.create(UpsellType::class.java).withUnknownFallback(fallback)
        }
    }
}
