/*
 * Holds the promo code response fields; every property has a default, so the generated adapter
 * accepts JSON missing any key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PromoCodeResponse(
  val success: Boolean = false,
  val percentage: Int? = null,
  val amount: BigDecimal? = null,
  val type: String? = null,
  val promotionType: String? = null,
  val availableDeliveryTypes: List<DeliveryType> = emptyList(),
  val product: ProductObject? = null,
)
