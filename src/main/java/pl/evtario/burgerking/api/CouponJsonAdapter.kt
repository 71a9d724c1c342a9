/*
 * Converts a Coupon to and from a JSON object with four string properties and two decimal ones,
 * using Moshi's streaming API. fromJson walks the object once, matches each name by index against
 * the options table and stores its value in a nullable local. The Coupon is constructed only after
 * endObject, so all six properties must appear. toJson writes all six names in a fixed order,
 * sending strings through one shared adapter and prices through a BigDecimal adapter taken from
 * the same Moshi instance.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class CouponJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Coupon>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * rely on it, so reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "couponValue",
        "couponImg",
        "couponName",
        "couponDesc",
        "productFirstPrice",
        "couponDiscount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "couponValue")

    /**
     * Moshi has no built-in BigDecimal adapter, so this lookup relies on one being available from
     * the Moshi instance passed in.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "productFirstPrice")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Coupon").append(')')
    }

    override fun fromJson(reader: JsonReader): Coupon {
        var couponValue: String? = null
        var couponImg: String? = null
        var couponName: String? = null
        var couponDesc: String? = null
        var productFirstPrice: BigDecimal? = null
        var couponDiscount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1, whose branch discards both the name and its value,
            // so unknown keys are ignored.
            when (reader.selectName(options)) {
                0 -> couponValue = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("couponValue", "couponValue", reader)
                1 -> couponImg = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("couponImg", "couponImg", reader)
                2 -> couponName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("couponName", "couponName", reader)
                3 -> couponDesc = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("couponDesc", "couponDesc", reader)
                // A JSON null for either price throws immediately with the reader's path instead
                // of being left for the missing-property check.
                4 -> productFirstPrice = bigDecimalAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("productFirstPrice", "productFirstPrice", reader)
                5 -> couponDiscount = bigDecimalAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("couponDiscount", "couponDiscount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local that is still null here was never present in the object, and the first one in
        // constructor order throws missingProperty.
        return Coupon(
            couponValue = couponValue ?: throw Util.missingProperty("couponValue", "couponValue",
                reader),
            couponImg = couponImg ?: throw Util.missingProperty("couponImg", "couponImg", reader),
            couponName = couponName ?: throw Util.missingProperty("couponName", "couponName",
                reader),
            couponDesc = couponDesc ?: throw Util.missingProperty("couponDesc", "couponDesc",
                reader),
            productFirstPrice = productFirstPrice ?: throw Util.missingProperty("productFirstPrice",
                "productFirstPrice", reader),
            couponDiscount = couponDiscount ?: throw Util.missingProperty("couponDiscount",
                "couponDiscount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Coupon?) {
        // The adapter accepts only non-null values, and wrapping it with nullSafe is what lets a
        // null Coupon be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponValue")
        stringAdapter.toJson(writer, value.couponValue)
        writer.name("couponImg")
        stringAdapter.toJson(writer, value.couponImg)
        writer.name("couponName")
        stringAdapter.toJson(writer, value.couponName)
        writer.name("couponDesc")
        stringAdapter.toJson(writer, value.couponDesc)
        writer.name("productFirstPrice")
        bigDecimalAdapter.toJson(writer, value.productFirstPrice)
        writer.name("couponDiscount")
        bigDecimalAdapter.toJson(writer, value.couponDiscount)
        writer.endObject()
    }
}
