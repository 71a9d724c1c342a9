/*
 * Immutable snapshot of the first order step's inputs, where address, restaurant, invoiceData and
 * deliveryTime may be null.
 */
package pl.evtario.burgerking.ui.order

import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Invoice
import pl.evtario.burgerking.api.Restaurant

data class OrderStep1ScreenData(
    val address: ApiAddress?,
    val restaurant: Restaurant?,
    val deliveryType: DeliveryType,
    val showInvoiceFields: Boolean,
    val invoice: Boolean,
    val invoiceData: Invoice?,
    val deliveryTime: Pair<Int, Int>?,
    val deliveryNotes: String
)
