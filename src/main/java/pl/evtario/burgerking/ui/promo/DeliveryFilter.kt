/*
 * Turns an optional DeliveryType into a filter value, with NONE meaning no type.
 */
package pl.evtario.burgerking.ui.promo

import pl.evtario.burgerking.api.DeliveryType

enum class DeliveryFilter(val deliveryType : DeliveryType?) {
    DELIVERY(DeliveryType.DELIVERY),
    TAKEOUT(DeliveryType.TAKEOUT),
    NONE(null);

    companion object {
        /**
         * Each constant is matched by its own type, so null and any other type give NONE.
         */
        fun fromDeliveryType(deliveryType: DeliveryType?) = when (deliveryType) {
            DELIVERY.deliveryType -> DELIVERY
            TAKEOUT.deliveryType -> TAKEOUT
            else -> NONE
        }
    }
}
