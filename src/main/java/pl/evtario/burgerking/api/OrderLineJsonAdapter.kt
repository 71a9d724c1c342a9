/*
 * Converts OrderLine objects to and from JSON with Moshi, using one field adapter per value type,
 * each looked up once from the Moshi instance passed in. Reading keeps a value per field plus a
 * bitmask of which defaulted fields appeared, then builds the line through OrderLine's
 * default-argument constructor, which is cached after first use. Writing emits all nine keys in a
 * fixed order. Child lines are decoded as a list of OrderLine, so nested lines take the same path.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class OrderLineJsonAdapter(moshi: Moshi) : JsonAdapter<OrderLine>() {
    /**
     * Key order here must match the when branches in fromJson, since selectName returns a matched
     * key's position, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product", "qty", "price", "oldPrice", "guid",
        "parentGuid", "isUpsellLine", "promoCodeLine", "children")

    private val productObjectAdapter: JsonAdapter<ProductObject> =
        moshi.adapter(ProductObject::class.java, emptySet(), "product")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "qty")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "price")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "guid")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUpsellLine")

    private val nullableListOfOrderLineAdapter: JsonAdapter<List<OrderLine>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderLine::class.java), emptySet(), "children")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderLine>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderLine)"

    override fun fromJson(reader: JsonReader): OrderLine {
        var product: ProductObject? = null
        var qty: Int? = null
        var price: BigDecimal? = null
        var oldPrice: BigDecimal? = null
        var guid: String? = null
        var parentGuid: String? = null
        var isUpsellLine: Boolean = false
        var promoCodeLine: Boolean = false
        var children: List<OrderLine>? = null
        // A set bit makes the constructor use that parameter's default, and reading a key clears
        // the bit at its parameter position; JSON with isUpsellLine but no promoCodeLine gives -1
        // and not 0x40, so bit 7 stays set and promoCodeLine takes its default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for product or qty throws here, while a missing key is caught
                    // only after the loop; the nullable fields simply keep null.
                    product = productObjectAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("product", "product", reader)
                }
                1 -> {
                    qty = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("qty", "qty", reader)
                }
                2 -> price = nullableBigDecimalAdapter.fromJson(reader)
                3 -> oldPrice = nullableBigDecimalAdapter.fromJson(reader)
                4 -> guid = nullableStringAdapter.fromJson(reader)
                5 -> parentGuid = nullableStringAdapter.fromJson(reader)
                6 -> {
                    isUpsellLine = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpsellLine", "isUpsellLine", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    promoCodeLine = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promoCodeLine", "promoCodeLine", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> children = nullableListOfOrderLineAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Parameter types follow the nine properties, then the int mask and the marker Kotlin's
        // default-argument constructor takes.
        val constructor = constructorRef ?: OrderLine::class.java.getDeclaredConstructor(
            ProductObject::class.java, Int::class.javaPrimitiveType, BigDecimal::class.java,
            BigDecimal::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Throws when product or qty never appeared; the trailing null fills the marker parameter.
        return constructor.newInstance(
            product ?: throw Util.missingProperty("product", "product", reader),
            qty ?: throw Util.missingProperty("qty", "qty", reader),
            price, oldPrice, guid, parentGuid, isUpsellLine, promoCodeLine, children,
            mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderLine?) {
        // Whether null values are written depends on the writer's serializeNulls setting.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("product"); productObjectAdapter.toJson(writer, value.product)
        writer.name("qty"); intAdapter.toJson(writer, value.qty)
        writer.name("price"); nullableBigDecimalAdapter.toJson(writer, value.price)
        writer.name("oldPrice"); nullableBigDecimalAdapter.toJson(writer, value.oldPrice)
        writer.name("guid"); nullableStringAdapter.toJson(writer, value.guid)
        writer.name("parentGuid"); nullableStringAdapter.toJson(writer, value.parentGuid)
        writer.name("isUpsellLine"); booleanAdapter.toJson(writer, value.isUpsellLine)
        writer.name("promoCodeLine"); booleanAdapter.toJson(writer, value.promoCodeLine)
        writer.name("children"); nullableListOfOrderLineAdapter.toJson(writer, value.children)
        writer.endObject()
    }
}
