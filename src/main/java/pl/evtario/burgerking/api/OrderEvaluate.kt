/*
 * Order evaluation request; deliveryProvider defaults to AMREST but may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderEvaluate(
        val restaurantId: Int,
        val deliveryType: DeliveryType,
        val basket: Basket,
        val deliveryProvider: DeliveryProvider? = DeliveryProvider.AMREST
)
