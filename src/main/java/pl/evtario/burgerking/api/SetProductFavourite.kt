/*
 * Request body that marks a product as favourite or not, for one delivery type.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetProductFavourite (val isFavourite: Boolean, val deliveryType: DeliveryType, val product: ProductObject)
