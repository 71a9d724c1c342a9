/*
 * Holds one restaurant's data as a Moshi-generated JSON model that is also sent between Android
 * components through a hand-written Parcelable. The service-channel booleans and closeAllDay drive
 * the availability checks, while openHours drives only isBeforeOpenHour. The per-day from/to
 * strings are only carried through JSON and parcels. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, because a Parcel is read back in the order it was written.
 */
package pl.evtario.burgerking.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

/**
 * Properties with a default fall back to that default when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class Restaurant(
    val id: Int,
    val name: String = "",
    val brand: String = "",
    val addressCity: String = "",
    val addressStreet: String = "",
    val addressStreetNo: String = "",
    val addressPostalCode: String = "",
    val phoneNo: String = "",
    val delivery: Boolean = false,
    val takeaway: Boolean = false,
    val dineIn: Boolean = false,
    val takeout: Boolean = false,
    val prepareMealTime: Int = 0,
    val openHours: List<RestaurantOpenHours> = emptyList(),
    val closeAllDay: Boolean = false,

    val openMonFrom: String = "",
    val openMonTo: String = "",
    val openTueFrom: String = "",
    val openTueTo: String = "",
    val openWedFrom: String = "",
    val openWedTo: String = "",
    val openThuFrom: String = "",
    val openThuTo: String = "",
    val openFriFrom: String = "",
    val openFriTo: String = "",
    val openSatFrom: String = "",
    val openSatTo: String = "",
    val openSunFrom: String = "",
    val openSunTo: String = "",

    val filters: List<Filter>?
) : Parcelable {

    /**
     * The call uses a plain dot on the nullable filters list, so how a null list is handled is up
     * to the receiver extension.
     */
    fun isTakeOutOnParking() = filters.isTakeoutOnParking()

    /**
     * Any of takeout, takeaway or delivery wins first, so this is true only when dineIn is the
     * sole channel; for example, dineIn plus delivery gives false.
     */
    fun isOnlyDineInAvailable(): Boolean {
        return when {
            takeout -> false
            takeaway -> false
            delivery -> false
            dineIn -> true
            else -> false
        }
    }

    /**
     * Zwraca true, gdy nie obsluguje zadnego kanalu
     */
    fun allChanelsClosed(): Boolean {
        // Branch order has no effect here, since any single true flag returns false, and dineIn
        // counts as a channel too.
        return when {
            takeout -> false
            takeaway -> false
            delivery -> false
            dineIn -> false
            else -> true
        }
    }

    fun isBeforeOpenHour(now: LocalDateTime): Boolean {
        // Only the first openHours entry is used. It returns false when the list is empty or that
        // entry has no openFrom, and otherwise true only when openFrom is later than now.
        return openHours.firstOrNull()?.openFrom?.isAfter(now) ?: false
    }

    /**
     * Checks only the channel flag for the requested type and then closeAllDay; it reads neither
     * openHours, the day strings nor the clock. Types outside the three branches skip the flag
     * check, and for example TAKEOUT with takeout true and closeAllDay false gives true.
     */
    fun isOpenNow(deliveryType: DeliveryType = DeliveryType.TAKEOUT): Boolean {
        when (deliveryType) {
            DeliveryType.TAKEAWAY -> {
                if (!takeaway) {
                    return false
                }
            }
            DeliveryType.TAKEOUT -> {
                if (!takeout) {
                    return false
                }
            }
            DeliveryType.DELIVERY -> {
                if (!delivery) {
                    return false
                }
            }
            else -> {}
        }
        return !closeAllDay
    }

    /**
     * Produces a form like "Main 5, 00-001 City"; empty parts still leave their spaces and comma.
     */
    fun formatAddress() = "$addressStreet $addressStreetNo, $addressPostalCode $addressCity"

    /**
     * trimIndent strips the shared indentation and the blank first and last lines, leaving exactly
     * three lines: name, street line and postal line.
     */
    fun formatAddressWithName() = """
            $name
            $addressStreet $addressStreetNo
            $addressPostalCode $addressCity
        """.trimIndent()

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0 ints, and each list as its size followed by its elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(addressCity)
        parcel.writeString(addressStreet)
        parcel.writeString(addressStreetNo)
        parcel.writeString(addressPostalCode)
        parcel.writeString(phoneNo)
        parcel.writeInt(if (delivery) 1 else 0)
        parcel.writeInt(if (takeaway) 1 else 0)
        parcel.writeInt(if (dineIn) 1 else 0)
        parcel.writeInt(if (takeout) 1 else 0)
        parcel.writeInt(prepareMealTime)
        parcel.writeInt(openHours.size)
        openHours.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(if (closeAllDay) 1 else 0)

        parcel.writeString(openMonFrom)
        parcel.writeString(openMonTo)
        parcel.writeString(openTueFrom)
        parcel.writeString(openTueTo)
        parcel.writeString(openWedFrom)
        parcel.writeString(openWedTo)
        parcel.writeString(openThuFrom)
        parcel.writeString(openThuTo)
        parcel.writeString(openFriFrom)
        parcel.writeString(openFriTo)
        parcel.writeString(openSatFrom)
        parcel.writeString(openSatTo)
        parcel.writeString(openSunFrom)
        parcel.writeString(openSunTo)

        // A leading 1 or 0 marker lets the reader tell a null filter list apart from an empty one.
        if (filters != null) {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            filters.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Parcelable needs the creator to be reachable as a static field named CREATOR, which naming
     * the companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Restaurant> {
        override fun createFromParcel(parcel: Parcel): Restaurant {
            val id = parcel.readInt()
            // The non-null assertion holds for parcels from writeToParcel, which writes these
            // strings from non-null properties.
            val name = parcel.readString()!!
            val brand = parcel.readString()!!
            val addressCity = parcel.readString()!!
            val addressStreet = parcel.readString()!!
            val addressStreetNo = parcel.readString()!!
            val addressPostalCode = parcel.readString()!!
            val phoneNo = parcel.readString()!!
            val delivery = parcel.readInt() != 0
            val takeaway = parcel.readInt() != 0
            val dineIn = parcel.readInt() != 0
            val takeout = parcel.readInt() != 0
            val prepareMealTime = parcel.readInt()
            val openHours = mutableListOf<RestaurantOpenHours>()
            // The stored size says how many RestaurantOpenHours records follow, so each iteration
            // consumes exactly one.
            repeat(parcel.readInt()) {
                openHours.add(RestaurantOpenHours.CREATOR.createFromParcel(parcel))
            }
            val closeAllDay = parcel.readInt() != 0

            val openMonFrom = parcel.readString()!!
            val openMonTo = parcel.readString()!!
            val openTueFrom = parcel.readString()!!
            val openTueTo = parcel.readString()!!
            val openWedFrom = parcel.readString()!!
            val openWedTo = parcel.readString()!!
            val openThuFrom = parcel.readString()!!
            val openThuTo = parcel.readString()!!
            val openFriFrom = parcel.readString()!!
            val openFriTo = parcel.readString()!!
            val openSatFrom = parcel.readString()!!
            val openSatTo = parcel.readString()!!
            val openSunFrom = parcel.readString()!!
            val openSunTo = parcel.readString()!!

            // A 0 marker means no size or elements were written, so the list becomes null.
            val filters = if (parcel.readInt() != 0) {
                val filters = mutableListOf<Filter>()
                repeat(parcel.readInt()) {
                    filters.add(Filter.CREATOR.createFromParcel(parcel))
                }
                filters
            } else {
                null
            }

            // Arguments are positional, so they must stay in the constructor's declaration order.
            return Restaurant(
                id, name, brand, addressCity, addressStreet, addressStreetNo, addressPostalCode,
                phoneNo, delivery, takeaway, dineIn, takeout, prepareMealTime, openHours,
                closeAllDay, openMonFrom, openMonTo, openTueFrom, openTueTo, openWedFrom, openWedTo,
                openThuFrom, openThuTo, openFriFrom, openFriTo, openSatFrom, openSatTo, openSunFrom,
                openSunTo, filters
            )
        }

        /**
         * Returns an array of nulls, which the Parcel framework then fills in.
         */
        override fun newArray(size: Int): Array<Restaurant?> {
            return arrayOfNulls(size)
        }
    }
}
