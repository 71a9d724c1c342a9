/*
 * Models an order read from JSON and works out its pickup state from the delivery time and the
 * delivery notes. getTakeoutType reads the notes to choose a takeout option. isOrderReady checks
 * whether the current time has passed the delivery time. isCurrentOrder combines readiness,
 * takeout option, message flag and status to decide whether the order is still current.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date
import org.threeten.bp.LocalDateTime
import pl.evtario.burgerking.ext.toLocalDateTime
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import timber.log.Timber

/**
 * Moshi's generated adapter supplies the defaults below when JSON omits those fields, while uuid
 * and status must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class Order(
        val uuid: String,
        val totalGross: BigDecimal?,
        val totalAmount: BigDecimal?,
        val cellPhone: String?,
        val deliveryTime: Date?,
        val currency: String?,
        val addedAtDate: Date?,
        val isClaim: Boolean = false,
        val isFavourite: Boolean = false,
        val status: OrderStatusEnum,
        val restaurant: Restaurant?,
        val deliveryNotes: String?,
        val deliveryAddress: ApiAddress?,
        val orderLines: List<OrderLine> = emptyList(),
        val deliveryType: DeliveryType?,
        val isRestaurantStillAvailable: Boolean = false,
        val isRated: Boolean = false,
        val isInvoice: Boolean = false,
        val isClaimPossible: Boolean = false,
        val pickOrderMessagePossible: Boolean = false
) {

    /**
     * Ready once the local clock is past the delivery time; every takeout branch applies that same
     * comparison, and a missing delivery time means not ready.
     */
    fun isOrderReady(): Boolean {
        val deliveryTimeTemp = deliveryTime?.toLocalDateTime()
        Timber.e("isOrderReady deliveryTime ${deliveryTimeTemp}")
        return if (deliveryTimeTemp == null) false else {
            val takeoutType = getTakeoutType()
            when(takeoutType) {
                TAKEOUT_OPTION.ON_PARKING ->LocalDateTime.now().isAfter(deliveryTimeTemp)
                TAKEOUT_OPTION.DRIVE_THRU ->LocalDateTime.now().isAfter(deliveryTimeTemp!!)
                TAKEOUT_OPTION.IN_RESTAURANT ->LocalDateTime.now().isAfter(deliveryTimeTemp)
            }


        }
    }

    fun isCurrentOrder(): Boolean? {
        // A ready parking order whose pick-up message is no longer possible stops being current
        // whatever its status.
        return if (isOrderReady() && !pickOrderMessagePossible && getTakeoutType() == TAKEOUT_OPTION.ON_PARKING) false else {
            // Cancelled payments and sync errors are never current; otherwise, with delivery at
            // 12:00, the order stays current until 12:15.
            if (status == OrderStatusEnum.PAYMENT_CANCEL || status == OrderStatusEnum.GETORDER_SYNCERROR) false else {
                // An order stays current until 15 minutes after its delivery time
                val deliveryTime = deliveryTime?.toLocalDateTime()?.plusMinutes(15L)
                val now = LocalDateTime.now()
                // A null delivery time makes the result null rather than false.
                deliveryTime?.let {
                    now.isBefore(it)
                }
            }
        }
    }

    fun getDisplayedDeliveryTime(): LocalDateTime? = deliveryTime?.toLocalDateTime()

    /**
     * PARKING is checked first, so notes containing both markers give ON_PARKING; matching is
     * case-sensitive, and null or unmatched notes fall back to IN_RESTAURANT.
     */
    fun getTakeoutType(): TAKEOUT_OPTION {
        return  deliveryNotes?.let {dn ->
            if(dn.contains("PARKING")){
                TAKEOUT_OPTION.ON_PARKING
            } else if(dn.contains("DRIVE THRU")) {
                TAKEOUT_OPTION.DRIVE_THRU
            } else TAKEOUT_OPTION.IN_RESTAURANT
        } ?: TAKEOUT_OPTION.IN_RESTAURANT
    }

}
