/*
 * An order status entry in which status is required, while date and payment may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class Statuses(
    val status: OrderStatusEnum,
    val date: LocalDateTime?,
    val payment: Payment?
)
