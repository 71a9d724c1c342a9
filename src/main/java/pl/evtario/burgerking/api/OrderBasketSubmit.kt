/*
 * Carries an order's basket, customer, delivery, payment, invoice and agreement data for Moshi;
 * defaults mean only basket, delivery address, delivery type, restaurant id and device id must be
 * given.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's adapter at compile time, and with no renaming annotations each
 * property name is its JSON key.
 */
@JsonClass(generateAdapter = true)
data class OrderBasketSubmit (
    val basket: Basket,
    var customer : Customer? = null,
    val deliveryAddress: ApiAddress?,
    var deliveryNotes: String = "",
    var deliveryTime: String = "",
    var orderInvoice: Invoice? = null,
    var invoice: Boolean = false,
    val deliveryType: DeliveryType,
    var paymentType: PaymentTypeApi? = null,
    var cashDeclared: String = "",
    val restaurantId: Int,
    var takeAwayPass: String = "",
    var agreements: Agreements = Agreements(false,false,false, false),
    val mobileDeviceId: String,
    var reorder: Boolean = false,
    var driveThru: Boolean? = null
)
