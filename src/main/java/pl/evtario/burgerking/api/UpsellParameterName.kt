/*
 * Names of the parameters an upsell rule can test, each bound to its JSON name by @Json. Through
 * adapter(), any name not listed reads as UNKNOWN instead of failing; the fallback holds only
 * where Moshi uses that adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.Json
import com.squareup.moshi.adapters.EnumJsonAdapter

enum class UpsellParameterName {
    @Json(name = "hourFrom")
    HOUR_FROM,

    @Json(name = "hourTo")
    HOUR_TO,

    @Json(name = "restaurantMpk")
    RESTAURANT_MPK,

    @Json(name = "dayOfWeek")
    DAY_OF_WEEK,

    @Json(name = "basketTotalGross")
    BASKET_TOTAL_GROSS,

    @Json(name = "dateFrom")
    DATE_FROM,

    @Json(name = "dateTo")
    DATE_TO,

    @Json(name = "basketContent")
    BASKET_CONTENT,

    UNKNOWN,
    ;

    companion object {
        fun adapter(): EnumJsonAdapter<UpsellParameterName> {
            return EnumJsonAdapter.create(UpsellParameterName::class.java)
                .withUnknownFallback(UNKNOWN)
        }
    }
}
