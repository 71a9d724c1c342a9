/*
 * Validation failures for the first order step, each carrying the string resource shown as its
 * message.
 */
package pl.evtario.burgerking.ui.order

import pl.evtario.burgerking.R

enum class OrderStep1ValidateError(val stringRes: Int) {
    RESTAURANT_CLOSED(R.string.basket_rest_closed),
    TOO_EARLY(R.string.time_picking_too_early),
    TOO_LATE(R.string.time_picking_too_late),
    NIP_NOT_VALID(R.string.validation_wrong_nip),
    CAR_NO_REQUIRED(R.string.on_parking_car_no_hint)
}
