/*
 * Immutable per-order values for the delivery intro screen: its uuid, status, takeout option,
 * readiness, an optional delivery time and an optional order number.
 */
package pl.evtario.burgerking.ui.deliveryIntro.view_model

import org.threeten.bp.LocalDateTime

import pl.evtario.burgerking.api.OrderStatusEnum
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION

data class CurrentOrderScreenItem(val uuid: String,
                                  val deliveryTime: LocalDateTime?,
                                  val status: OrderStatusEnum,
                                  val pickOrderMessagePossible: Boolean = false,
                                  val takeoutType: TAKEOUT_OPTION,
                                  val isCurrent: Boolean?,
                                  val isReady: Boolean,
                                  val orderNumber: String?
)
