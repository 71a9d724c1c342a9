/*
 * Converts OptionProductItem to and from JSON objects with Moshi. fromJson reads keys in any
 * order, maps each to an index through the options table, decodes its value with one of the
 * per-type adapters held as fields, and records in a bitmask which constructor parameters were
 * supplied. It then builds the object through a reflectively found constructor that takes that
 * mask, cached after its first lookup. toJson writes every property under its key in one fixed
 * order, using the same adapters.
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

class OptionProductItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OptionProductItem>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson depend on this order; inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name",
        "isDefault", "isDouble", "img", "price", "oldPrice", "isAvailable", "quantity",
        "unitPrice", "description", "cyobStep", "productType", "nestedProduct",
        "additionalProperties")
    /**
     * Shared by productId, quantity and productType; a JSON null for any of them is turned into an
     * unexpectedNull error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "productId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    /**
     * Shared by isDefault and isDouble, both of which reject JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isDefault")
    /**
     * Shared by img, oldPrice, description and cyobStep, all of which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "img")
    /**
     * Shared by price and unitPrice; a null for either throws.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "price")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")
    private val nullableProductObjectAdapter: JsonAdapter<ProductObject?> =
        moshi.adapter(ProductObject::class.java, emptySet(), "nestedProduct")
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java), emptySet(), "additionalProperties")

    @Volatile
    private var constructorRef: Constructor<OptionProductItem>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OptionProductItem").append(')')
    }

    override fun fromJson(reader: JsonReader): OptionProductItem {
        var productId: Int? = null
        var name: String? = null
        // Starting values such as false or 0 are placeholders: when a field's bit stays set, the
        // constructor applies the class default instead of the passed value.
        var isDefault: Boolean? = false
        var isDouble: Boolean? = false
        var img: String? = null
        var price: BigDecimal? = null
        var oldPrice: String? = null
        var isAvailable: Boolean? = null
        var quantity: Int? = 0
        var unitPrice: BigDecimal? = null
        var description: String? = null
        var cyobStep: String? = null
        var productType: Int? = 0
        var nestedProduct: ProductObject? = null
        var additionalProperties: Map<String, String>? = null
        // A cleared bit marks a parameter read from JSON; set bits fall back to the constructor default.
        var mask0 = -1
        // Keys may arrive in any order and each one overwrites its local, so a repeated key keeps
        // its last value.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; both name and value are
                    // skipped, so unknown fields are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // productId clears no mask bit because it has no default; if the key never
                    // appears, the missingProperty check at construction throws.
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId"
                        , "productId", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    // Bit i stands for constructor parameter i: name is parameter 1, so -1 and
                    // 0xfffffffd leaves ...11111101, clearing only bit 1.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isDefault = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isDefault", "isDefault", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isDouble = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDouble",
                        "isDouble", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    img = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    price = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    oldPrice = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    isAvailable = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    quantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                        "quantity", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    unitPrice = bigDecimalAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("unitPrice", "unitPrice", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    cyobStep = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    productType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType",
                        "productType", reader)
                    // productType is parameter 12, so 0xffffefff clears bit 12, worth 4096.
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    nestedProduct = nullableProductObjectAdapter.fromJson(reader)
                    // A JSON null here still clears bit 13, so an explicit null is passed to the
                    // constructor instead of the default.
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    additionalProperties = nullableMapOfStringStringAdapter.fromJson(reader)
                }
            }
        }
        // endObject consumes the closing brace; it must run before construction so the reader is
        // positioned after this object for any caller reading on.
        reader.endObject()
        // The looked-up overload lists the fifteen properties in declaration order, followed by
        // the int mask and the marker type that Kotlin default-argument constructors take; the
        // types here must match that signature exactly or the lookup fails.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OptionProductItem> = this.constructorRef ?:
        OptionProductItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, BigDecimal::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, BigDecimal::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, ProductObject::class.java,
            MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; a null productId at this point means the key
        // never appeared, so missingProperty is thrown instead of constructing.
        return localConstructor.newInstance(
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            name,
            isDefault,
            isDouble,
            img,
            price,
            oldPrice,
            isAvailable,
            quantity,
            unitPrice,
            description,
            cyobStep,
            productType,
            nestedProduct,
            additionalProperties,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: OptionProductItem?) {
        // The adapter is not null-safe on its own; writing a nullable value requires wrapping it
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in the same order as options, with nullable
        // properties passed to their nullable adapters rather than skipped.
        writer.beginObject()
        writer.name("productId")
        intAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("isDouble")
        booleanAdapter.toJson(writer, value.isDouble)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("oldPrice")
        nullableStringAdapter.toJson(writer, value.oldPrice)
        writer.name("isAvailable")
        nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("quantity")
        intAdapter.toJson(writer, value.quantity)
        writer.name("unitPrice")
        bigDecimalAdapter.toJson(writer, value.unitPrice)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("cyobStep")
        nullableStringAdapter.toJson(writer, value.cyobStep)
        writer.name("productType")
        intAdapter.toJson(writer, value.productType)
        writer.name("nestedProduct")
        nullableProductObjectAdapter.toJson(writer, value.nestedProduct)
        writer.name("additionalProperties")
        nullableMapOfStringStringAdapter.toJson(writer, value.additionalProperties)
        writer.endObject()
    }
}
