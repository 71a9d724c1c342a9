/*
 * Long bounds for picking a delivery date, with a time offset defaulting to 0.
 */
package pl.evtario.burgerking.ui.order

data class DeliveryTimeConstraints(
    val minDate: Long,
    val maxDate: Long,
    val minTimeOffset: Int = 0
)
