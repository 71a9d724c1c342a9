/*
 * Lists the order states a status payload can carry, with UNKNOWN as the fallback value for
 * Jackson and for Moshi.
 */
package pl.evtario.burgerking.api

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.squareup.moshi.adapters.EnumJsonAdapter

enum class OrderStatusEnum {
    GETORDER,
    GETORDER_SYNCERROR,
    COOKING,
    PACKING,
    DELIVERY,
    DELIVERED,
    READY_FOR_PICKUP,
    PICKED_UP,
    PAYMENT_CANCEL,
    SCHEDULED,
    @JsonEnumDefaultValue
    UNKNOWN;
    companion object {
        /**
         * Unlisted JSON strings decode to UNKNOWN instead of failing the parse.
         */
        fun adapter(): EnumJsonAdapter<OrderStatusEnum> =
            EnumJsonAdapter.create(OrderStatusEnum::class.java).withUnknownFallback(UNKNOWN)
    }
}
