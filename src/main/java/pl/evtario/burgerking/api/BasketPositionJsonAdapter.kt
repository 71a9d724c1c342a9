/*
 * Converts BasketPosition objects to and from JSON with Moshi, passing each field to a per-type
 * adapter that is built once in the constructor. fromJson matches each key against the options
 * table and keeps its value in a local. It also records in a bit mask which of the defaulted
 * parameters were seen. It then calls BasketPosition's Kotlin defaults constructor, found by
 * reflection and cached, so absent fields take their declared defaults. toJson writes all eight
 * properties in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.UUID

@Suppress("unused", "ClassName")
class BasketPositionJsonAdapter(moshi: Moshi) : JsonAdapter<BasketPosition>() {
    /**
     * The index of each key here is the value selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("quantity",
            "uuid", "product", "originUuid", "parentUuid", "positionPrice", "notes",
            "payByPoints")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "quantity")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "uuid")

    private val productObjectAdapter: JsonAdapter<ProductObject> =
            moshi.adapter(ProductObject::class.java, emptySet(), "product")

    /**
     * Shared by originUuid and parentUuid; it is the only adapter here whose result is not
     * null-checked, so a JSON null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "originUuid")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "positionPrice")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "notes")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "payByPoints")

    @Volatile
    private var constructorRef: Constructor<BasketPosition>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BasketPosition").append(')')
    }

    override fun fromJson(reader: JsonReader): BasketPosition {
        var quantity: Int? = null
        var uuid: UUID? = null
        var product: ProductObject? = null
        var originUuid: String? = null
        var parentUuid: String? = null
        var positionPrice: BigDecimal? = null
        var notes: String? = null
        // When the key is absent, its mask bit stays set, so the constructor ignores this false
        // and applies the class's own default.
        var payByPoints: Boolean? = false
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null fails here at once; a key that never appears is caught later by
                // missingProperty. A repeated key simply overwrites the earlier value.
                0 -> quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)

                1 -> uuid = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)

                2 -> product = productObjectAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("product", "product", reader)

                3 -> {
                    originUuid = nullableStringAdapter.fromJson(reader)
                    // Example: 4294967287 is 0xFFFFFFF7, so this clears bit 3 (value 8), which
                    // belongs to the fourth constructor parameter; a mask of -1 becomes -9.
                    mask0 = mask0 and 4294967287L.toInt()
                }

                4 -> {
                    parentUuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967279L.toInt()
                }

                5 -> {
                    positionPrice = bigDecimalAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("positionPrice", "positionPrice", reader)
                    mask0 = mask0 and 4294967263L.toInt()
                }

                6 -> {
                    notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes",
                            "notes", reader)
                    mask0 = mask0 and 4294967231L.toInt()
                }

                7 -> {
                    payByPoints = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payByPoints", "payByPoints", reader)
                    mask0 = mask0 and 4294967167L.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types mirror the eight properties, followed by the mask Int and the marker
        // class that Kotlin's defaults constructor takes.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<BasketPosition> = constructorRef ?: BasketPosition::class.java.getDeclaredConstructor(
                Int::class.java, UUID::class.java, ProductObject::class.java, String::class.java,
                String::class.java, BigDecimal::class.java, String::class.java, Boolean::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Required fields are checked only after the whole object has been read. The trailing null
        // fills the marker parameter, and mask0 tells the constructor which arguments to replace
        // with defaults.
        return localConstructor.newInstance(
                quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader), product ?:
                throw Util.missingProperty("product", "product", reader), originUuid,
                parentUuid, positionPrice, notes, payByPoints, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: BasketPosition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table, with each value passed to the
        // same adapter that reads it.
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)

        writer.name("uuid")
        uUIDAdapter.toJson(writer, value.uuid)

        writer.name("product")
        productObjectAdapter.toJson(writer, value.product)

        writer.name("originUuid")
        nullableStringAdapter.toJson(writer, value.originUuid)

        writer.name("parentUuid")
        nullableStringAdapter.toJson(writer, value.parentUuid)

        writer.name("positionPrice")
        bigDecimalAdapter.toJson(writer, value.positionPrice)

        writer.name("notes")
        stringAdapter.toJson(writer, value.notes)

        writer.name("payByPoints")
        booleanAdapter.toJson(writer, value.payByPoints)

        writer.endObject()
    }
}
