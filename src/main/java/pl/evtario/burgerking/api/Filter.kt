/*
 * Filter is a value class that Moshi reads and that travels through Android Parcels. writeToParcel
 * writes key, then the optional available flag, then description, and Creator must read them back
 * in that same order.
 */
package pl.evtario.burgerking.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
        val key: String,
        val available: Boolean?,
        val description: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // Presence flag first, then the value itself when present
        if (available != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(description)
    }

    class Creator : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(
                    key = parcel.readString()!!,
                    available = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    description = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = Creator()
    }
}
