/*
 * Holds one required merchantPosId string, decoded by a generated Moshi adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantPosIdResponse(
  val merchantPosId: String
)
