/*
 * The payment type and value are required; the authorization code and blikData may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethodApi(
    val paymentType: String,
    val paymentValue: String,
    val authorizationCode: String?,
    val blikData: BlikData?
)
