/*
 * A coupon offer that a generated Moshi adapter decodes from JSON and that is passed between
 * Android components as a Parcelable. writeToParcel and Creator must agree on field order: four
 * strings, then two BigDecimals sent as Serializable objects.
 */
package pl.evtario.burgerking.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Coupon(
        val couponValue: String,
        val couponImg: String,
        val couponName: String,
        val couponDesc: String,
        val productFirstPrice: BigDecimal,
        val couponDiscount: BigDecimal,
) : Parcelable {
        /**
         * There is no clamping, so a first price of 12.50 with a discount of 3.00 gives 9.50, and
         * a discount above the price gives a negative result.
         */
        fun getFinalPrice(): BigDecimal {
                return productFirstPrice - couponDiscount
        }

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(couponValue)
                parcel.writeString(couponImg)
                parcel.writeString(couponName)
                parcel.writeString(couponDesc)
                parcel.writeSerializable(productFirstPrice)
                parcel.writeSerializable(couponDiscount)
        }

        class Creator : Parcelable.Creator<Coupon> {
                /**
                 * Reads the fields back in exactly the order writeToParcel wrote them, so changing
                 * only one side shifts every later field.
                 */
                override fun createFromParcel(parcel: Parcel): Coupon {
                        return Coupon(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readSerializable() as BigDecimal,
                                parcel.readSerializable() as BigDecimal,
                        )
                }

                override fun newArray(size: Int): Array<Coupon?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                /**
                 * JvmField makes CREATOR a static field, which Android's Parcelable mechanism
                 * looks up by name when recreating a Coupon.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<Coupon> = Creator()
        }
}
