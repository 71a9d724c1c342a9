/*
 * Converts ProductObject to and from a JSON object with Moshi, one property at a time. fromJson
 * matches each key against a fixed name table by position and decodes its value with one of
 * several type-specific delegate adapters. It records in a bit mask which defaulted properties
 * were read, then builds the object through ProductObject's defaults constructor, which is found
 * by reflection and cached. toJson writes every property back in the same order as the table. The
 * delegate adapters and the cached constructor are the only state kept between calls.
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

/**
 * Holds one delegate adapter per distinct property type, all resolved once from the given Moshi in
 * the initializers, so every fromJson and toJson call reuses them.
 */
class ProductObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductObject>() {

    /**
     * Key table for selectName. A name's position is the index that the when in fromJson branches
     * on, and also the constructor parameter index whose mask bit that branch clears. Reordering
     * or inserting names here must be mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "price",
        "isProductAvailable",
        "oldPrice",
        "img",
        "description",
        "plainDescription",
        "productType",
        "priority",
        "extrasCategoryId",
        "condimentsCategoryId",
        "requiredCondimentsCategoryId",
        "checkboxCondimentsCategoryId",
        "subCategoryId",
        "productConfig",
        "additionalProperties",
        "promoCodeProduct",
        "favouriteProduct",
        "addInContext",
        "tags",
        "upsellId",
        "statId",
        "media",
        "originalPrice",
        "priceBehaviour",
        "maxNumberOfModifiers")

    /**
     * Adapter for non-null Int, shared by id, productType and priority; the third argument only
     * labels the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "price")

    /**
     * Built from the boxed Boolean type, unlike booleanAdapter, so a JSON null is accepted and
     * stored as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isProductAvailable")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "oldPrice")

    /**
     * Boxed Int, so null is allowed; serves the optional category ids, upsellId, originalPrice and
     * maxNumberOfModifiers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "extrasCategoryId")

    /**
     * The element type is the boxed Integer, since a List<Int> holds boxed values.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "subCategoryId")

    private val listOfProductOptionOptionsAdapter: JsonAdapter<List<ProductOptionOptions>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductOptionOptions::class.java),
            emptySet(), "productConfig")

    /**
     * Requested as MutableMap<String, String> and held as a read-only Map, which is the type
     * passed for additionalProperties.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java),
            emptySet(), "additionalProperties")

    /**
     * Primitive-typed adapter shared by promoCodeProduct and favouriteProduct.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "promoCodeProduct")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    private val listOfMediaAdapter: JsonAdapter<List<Media>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Media::class.java), emptySet(),
            "media")

    @Volatile
    private var constructorRef: Constructor<ProductObject>? = null

    /**
     * The capacity 35 is exactly the length of the result: 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ProductObject").append(')')
    }

    /**
     * Reads one JSON object into a ProductObject. Unknown keys are skipped, and a null for a
     * non-null property fails at once. A missing id or productType fails after the object ends.
     * Properties tracked in the mask fall back to the constructor defaults when absent, and the
     * other nullable ones stay null.
     */
    override fun fromJson(reader: JsonReader): ProductObject {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var price: BigDecimal? = null
        var isProductAvailable: Boolean? = null
        var oldPrice: String? = null
        var img: String? = null
        var description: String? = null
        var plainDescription: String? = null
        var productType: Int? = null
        // priority, promoCodeProduct and favouriteProduct need primitive placeholders for the
        // constructor call; the constructor defaults replace them while their mask bits stay set.
        var priority = 0
        var extrasCategoryId: Int? = null
        var condimentsCategoryId: Int? = null
        var requiredCondimentsCategoryId: Int? = null
        var checkboxCondimentsCategoryId: Int? = null
        var subCategoryId: List<Int>? = null
        var productConfig: List<ProductOptionOptions>? = null
        var additionalProperties: Map<String, String>? = null
        var promoCodeProduct = false
        var favouriteProduct = false
        var addInContext: String? = null
        var tags: List<String>? = null
        var upsellId: Int? = null
        var statId: String? = null
        var media: List<Media>? = null
        var originalPrice: Int? = null
        var priceBehaviour: String? = null
        var maxNumberOfModifiers: Int? = null
        // A cleared bit tells the defaults constructor that the parameter at that index was read
        var mask = -1
        // Keys may come in any order or repeat; a repeated key overwrites the earlier value, and
        // clearing its mask bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options; both the name and the value
                    // must be consumed so that the reader stays at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    // 0xfffffffd has only bit 1 clear, matching name's index 1 in options; ANDed
                    // into -1 it gives 0xfffffffd.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    price = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                // Optional properties without a mask bit: an absent key leaves the local null, and
                // that null goes straight to the constructor.
                3 -> isProductAvailable = nullableBooleanAdapter.fromJson(reader)
                4 -> oldPrice = nullableStringAdapter.fromJson(reader)
                5 -> img = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> plainDescription = nullableStringAdapter.fromJson(reader)
                8 -> productType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productType", "productType", reader)
                9 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                        "priority", reader)
                    // Clears bit 9, which is priority, the tenth name in options.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> extrasCategoryId = nullableIntAdapter.fromJson(reader)
                11 -> condimentsCategoryId = nullableIntAdapter.fromJson(reader)
                12 -> requiredCondimentsCategoryId = nullableIntAdapter.fromJson(reader)
                13 -> checkboxCondimentsCategoryId = nullableIntAdapter.fromJson(reader)
                14 -> subCategoryId = nullableListOfIntAdapter.fromJson(reader)
                15 -> {
                    productConfig = listOfProductOptionOptionsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productConfig", "productConfig", reader)
                    // Bits 15 to 18 follow the same pattern: 0xffff7fff clears bit 15
                    // (productConfig), 0xfffeffff clears bit 16, and so on.
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    additionalProperties = mapOfStringStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("additionalProperties",
                            "additionalProperties", reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    promoCodeProduct = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("promoCodeProduct", "promoCodeProduct", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    favouriteProduct = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("favouriteProduct", "favouriteProduct", reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    addInContext = nullableStringAdapter.fromJson(reader)
                    // addInContext may be null yet still clears bit 19, so an explicit JSON null
                    // overrides the constructor default instead of falling back to it.
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    tags = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    upsellId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> statId = nullableStringAdapter.fromJson(reader)
                23 -> {
                    media = listOfMediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media",
                        "media", reader)
                    mask = mask and 0xff7fffff.toInt()
                }
                24 -> {
                    // Clears no mask bit, so an absent originalPrice passes null to the
                    // constructor.
                    originalPrice = nullableIntAdapter.fromJson(reader)
                }
                25 -> priceBehaviour = nullableStringAdapter.fromJson(reader)
                26 -> maxNumberOfModifiers = nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace, leaving the reader after this object for any enclosing
        // adapter.
        reader.endObject()
        // The parameter types list the 27 properties in options order, then the Int mask and the
        // marker class taken by Kotlin's defaults constructor. They must match ProductObject's
        // declared property types, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<ProductObject> = constructorRef ?:
        ProductObject::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, BigDecimal::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaObjectType, List::class.java, List::class.java,
                Map::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                String::class.java, List::class.java, Int::class.javaObjectType,
                String::class.java, List::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }
        // Worked case: a body holding only id, name and productType gives a mask of 0xfffffffd.
        // Price and every other tracked parameter then keep their bits set and take their
        // defaults. id and productType must be non-null here or missingProperty throws. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
            name, price, isProductAvailable, oldPrice, img, description, plainDescription,
            productType ?: throw Util.missingProperty("productType", "productType", reader),
            priority, extrasCategoryId, condimentsCategoryId, requiredCondimentsCategoryId,
            checkboxCondimentsCategoryId, subCategoryId, productConfig, additionalProperties,
            promoCodeProduct, favouriteProduct, addInContext, tags, upsellId, statId, media,
            originalPrice, priceBehaviour, maxNumberOfModifiers, mask, null)
    }

    /**
     * Writes every property under its JSON name, in the same order as options, one name followed
     * by one value, whether or not it was present when read.
     */
    override fun toJson(writer: JsonWriter, value: ProductObject?) {
        // Only a whole null value is rejected; callers needing null support wrap this adapter with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("price")
        bigDecimalAdapter.toJson(writer, value.price)
        writer.name("isProductAvailable")
        // Nullable properties go to adapters that accept null; whether the key then appears with a
        // null depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.isProductAvailable)
        writer.name("oldPrice")
        nullableStringAdapter.toJson(writer, value.oldPrice)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("plainDescription")
        nullableStringAdapter.toJson(writer, value.plainDescription)
        writer.name("productType")
        intAdapter.toJson(writer, value.productType)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("extrasCategoryId")
        nullableIntAdapter.toJson(writer, value.extrasCategoryId)
        writer.name("condimentsCategoryId")
        nullableIntAdapter.toJson(writer, value.condimentsCategoryId)
        writer.name("requiredCondimentsCategoryId")
        nullableIntAdapter.toJson(writer, value.requiredCondimentsCategoryId)
        writer.name("checkboxCondimentsCategoryId")
        nullableIntAdapter.toJson(writer, value.checkboxCondimentsCategoryId)
        writer.name("subCategoryId")
        nullableListOfIntAdapter.toJson(writer, value.subCategoryId)
        writer.name("productConfig")
        listOfProductOptionOptionsAdapter.toJson(writer, value.productConfig)
        writer.name("additionalProperties")
        mapOfStringStringAdapter.toJson(writer, value.additionalProperties)
        writer.name("promoCodeProduct")
        booleanAdapter.toJson(writer, value.promoCodeProduct)
        writer.name("favouriteProduct")
        booleanAdapter.toJson(writer, value.favouriteProduct)
        writer.name("addInContext")
        nullableStringAdapter.toJson(writer, value.addInContext)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value.tags)
        writer.name("upsellId")
        nullableIntAdapter.toJson(writer, value.upsellId)
        writer.name("statId")
        nullableStringAdapter.toJson(writer, value.statId)
        writer.name("media")
        listOfMediaAdapter.toJson(writer, value.media)
        writer.name("originalPrice")
        nullableIntAdapter.toJson(writer, value.originalPrice)
        writer.name("priceBehaviour")
        nullableStringAdapter.toJson(writer, value.priceBehaviour)
        writer.name("maxNumberOfModifiers")
        nullableIntAdapter.toJson(writer, value.maxNumberOfModifiers)
        // Pairs with beginObject above; the writer tracks nesting and rejects a close without a
        // matching open.
        writer.endObject()
    }
}
