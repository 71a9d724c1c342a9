/*
 * Holds one delivery filter choice with its label and an active flag.
 */
package pl.evtario.burgerking.ui.promo.binder

import pl.evtario.burgerking.ui.promo.DeliveryFilter

class PromoFilterScreenItem(
    val filterType: DeliveryFilter,
    val name: String,
    var active: Boolean = false
)
