/*
 * Holds an opening time and a closing time. Moshi can parse it, and it can be passed through a
 * Parcel with both LocalDateTime values written as Serializable.
 */
package pl.evtario.burgerking.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class RestaurantOpenHours(
    val openFrom: LocalDateTime,
    val openTo: LocalDateTime
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(openFrom)
        parcel.writeSerializable(openTo)
    }

    class Creator : Parcelable.Creator<RestaurantOpenHours> {

        override fun createFromParcel(parcel: Parcel): RestaurantOpenHours {
            // Reads the values in the order writeToParcel wrote them, openFrom and then openTo;
            // changing either order would swap the two times.
            return RestaurantOpenHours(parcel.readSerializable() as LocalDateTime, parcel.readSerializable() as LocalDateTime)
        }

        override fun newArray(size: Int): Array<RestaurantOpenHours?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantOpenHours> = Creator()
    }
}
