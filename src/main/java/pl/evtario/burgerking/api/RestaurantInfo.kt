package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The generated adapter uses the defaults when JSON keys are absent.
 */
@JsonClass(generateAdapter = true)
data class RestaurantInfo(
    val id: Int,
    val name: String = "",
    val geoLat: String?,
    val geoLng: String?,
    val driveThru: Boolean = false,
    val garden: Boolean = false,
    val twentyFourHoursOpen: Boolean = false,
    val playground: Boolean = false,
    val pizzaPieces: Boolean = false,
    val wifi: Boolean = false,
    val fillUp: Boolean = false,
    val delivery: Boolean = false,
    val takeaway: Boolean = false,
    val dineIn: Boolean = false,
    val restaurantType: String = "",
    val addressCity: String = "",
    val addressStreet: String = "",
    val addressStreetNo: String = "",
    val addressPostalCode: String = "",
    val filters: List<Filter>?,
    val openHours: List<OpenHours>?
) {
    // Name split into at most three parts; the last part holds the rest of the name
    val shortName = name.split(" ", limit = 3).last()

    val address = "$addressStreet $addressStreetNo, $addressPostalCode $addressCity"

    /**
     * Null filters or a null available count as not drive-thru; the driveThru field is ignored.
     */
    fun isDriveThru() = filters?.any { it.key == "driveThru" && it.available == true } ?: false

    fun isTakeOutOnParking() = filters.isTakeoutOnParking()

    // Opening hours placed on the current date
    fun openHoursToRestaurantOpenHours(openHours: List<OpenHours>): List<RestaurantOpenHours> = openHours.map {
        // "H:mm" accepts one-digit hours like "9:30"; other shapes throw.
        val tf = DateTimeFormatter.ofPattern("H:mm")
        // Both values take today's date from one now() call; a closing time not after the opening time,
        // such as 1:00 after a 10:00 opening, is moved to the next day.
        val now = LocalDateTime.now()
        val openFrom = now.with(LocalTime.parse(it.openFrom, tf))
        val openTo = now.with(LocalTime.parse(it.openTo, tf)).let { to -> if (to.isAfter(openFrom)) to else to.plusDays(1) }
        RestaurantOpenHours(openFrom, openTo)
    }

    override fun toString() = "$name $addressCity"

    fun allChannelsClosed() = !this.delivery && !this.takeaway && !this.dineIn
}
