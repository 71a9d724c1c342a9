/*
 * Holds one address as read from and written to JSON and turns its parts into display strings for
 * different screens. Each format method builds its text straight from the fields, adding
 * "/apartNumber" only when that number is non-empty and joining zip and city with a non-breaking
 * space. The JSON key "zip" maps to zipCode.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ApiAddress(
        var id: Int? = null,
        var name: String? = null,
        val city: String? = null,
        val streetPrefix: String? = null,
        val street: String? = null,
        val houseNumber: String? = null,
        var apartNumber: String? = null,
        val distance: Double? = null,
        var lat: Double? = null,
        var lng: Double? = null,
        @Json(name = "zip")
        val zipCode: String = "",
        var isDefault: Boolean = false,
        val inDeliveryZone: Boolean? = null,
        val location: Location? = null
) : Serializable {
    fun formatDeliveryAddress() =
            "$street $houseNumber${if (apartNumber.isNullOrEmpty()) "" else "/$apartNumber"}, $city"

    fun formatDeliveryAddressForEditText() =
            "$city, $street $houseNumber"

    fun getDisplayName() =
            if (name != null) name
            else (if (streetPrefix != null) "$streetPrefix $street $houseNumber, $city"
            else "$street $houseNumber, $city")

    fun getDisplayShortName() =
            name ?: street.toString()

    /**
     * Puts the name on its own line; trim drops the leading non-breaking space when zipCode is
     * empty, so zip "" and city "Gdansk" end in ", Gdansk".
     */
    fun formatFullAddress() =
                ("$name\n" +
                    "$street " +
                    houseNumber +
                    (if (apartNumber.isNullOrEmpty()) "" else "/$apartNumber")).plus(
                        ", " + (zipCode + "\u00a0" + city).trim())

    fun formatFullAddressWithoutName() =
            ("$street " +
                houseNumber +
                (if (apartNumber.isNullOrEmpty()) "" else "/$apartNumber")).plus(
                ", " + (zipCode + "\u00a0" + city).trim())

    fun formatUserAddress() =
            ("$street " +
                houseNumber +
                if (apartNumber.isNullOrEmpty()) "" else "/$apartNumber").plus(
                ", " + (zipCode + "\u00a0" + city).trim())

    /**
     * Adds the caller's label in brackets only for a default address with a non-empty name;
     * otherwise gives the name, or empty text.
     */
    fun formatAddressName(defaultString: String = "") = if (isDefault && !name.isNullOrEmpty()) "$name ($defaultString)" else name ?: ""

    fun isDefined() = street != null && city != null
}
