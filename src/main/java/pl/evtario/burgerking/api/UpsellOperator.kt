/*
 * Comparison operators for upsell rules, each bound to its JSON name by @Json. The adapter from
 * adapter() decodes any unrecognised name as UNKNOWN instead of throwing; UNKNOWN itself has no
 * @Json name.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.Json
import com.squareup.moshi.adapters.EnumJsonAdapter

enum class UpsellOperator {
    @Json(name = "equal")
    EQUAL,

    @Json(name = "less")
    LESS,

    @Json(name = "less_or_equal")
    LESS_OR_EQUAL,

    @Json(name = "greater")
    GREATER,

    @Json(name = "greater_or_equal")
    GREATER_OR_EQUAL,

    @Json(name = "in")
    IN,

    @Json(name = "not_in")
    NOT_IN,

    UNKNOWN,
    ;

    companion object {
        fun adapter(): EnumJsonAdapter<UpsellOperator> {
            return EnumJsonAdapter.create(UpsellOperator::class.java)
                .withUnknownFallback(UNKNOWN)
        }
    }
}
