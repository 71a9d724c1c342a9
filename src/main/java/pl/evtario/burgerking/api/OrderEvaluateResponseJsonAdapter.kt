/*
 * Converts OrderEvaluateResponse to and from JSON with the keys basket, totalGross and
 * totalAmount. fromJson reads known keys through the basket adapter and a BigDecimal adapter
 * shared by both totals, and skips any other key. A mask records which totals were present, so the
 * reflected default-args constructor fills the missing ones with their defaults. toJson writes all
 * three keys in order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class OrderEvaluateResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderEvaluateResponse>() {
    /**
     * selectName indices follow this order: 0 basket, 1 totalGross, 2 totalAmount.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basket", "totalGross", "totalAmount")

    private val basketAdapter: JsonAdapter<Basket> = moshi.adapter(Basket::class.java, emptySet(), "basket")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "totalGross")

    @Volatile
    private var constructorRef: Constructor<OrderEvaluateResponse>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("OrderEvaluateResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): OrderEvaluateResponse {
        var basket: Basket? = null
        var totalGross: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        // A cleared bit tells the default constructor that the parameter was read from JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws unexpectedNull; only an omitted total
                // falls back to its default.
                0 ->
                    basket =
                        basketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basket", "basket", reader)

                1 -> {
                    totalGross =
                        bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalGross", "totalGross", reader)
                    // Clears bit 1. With both totals present the mask ends as -1 & ~2 & ~4 = -7
                    // (0xfffffff9); with neither present it stays -1, so both become
                    // BigDecimal.ZERO.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    totalAmount =
                        bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount", "totalAmount", reader)
                    // Clears bit 2, for the third parameter; basket has no bit because it is
                    // required.
                    mask = mask and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the three properties, then the int mask and the marker type.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrderEvaluateResponse> =
            constructorRef ?: OrderEvaluateResponse::class.java
                .getDeclaredConstructor(
                    Basket::class.java,
                    BigDecimal::class.java,
                    BigDecimal::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        // totalGross and totalAmount are null here only while their bits are still set, so the
        // constructor replaces them with zero.
        return localConstructor.newInstance(
            basket ?: throw Util.missingProperty("basket", "basket", reader),
            totalGross,
            totalAmount,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: OrderEvaluateResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("basket")
        basketAdapter.toJson(writer, value.basket)
        writer.name("totalGross")
        bigDecimalAdapter.toJson(writer, value.totalGross)
        writer.name("totalAmount")
        bigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.endObject()
    }
}
