/*
 * Request body for creating a payment, serialised by the generated Moshi adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayuPayment(
    val orderUuid: String,
    val continueUrl:String,
    val paymentMethod: PaymentMethodApi
)
