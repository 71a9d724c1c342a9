/*
 * Reads and writes a Category as a JSON object through Moshi, handing each property to a nested
 * adapter that is fetched once from the supplied Moshi when this adapter is built. fromJson walks
 * the object's names by their index in options and keeps each value in a local variable. It also
 * records in mask0 which optional properties were seen. The Category is then built through a
 * reflected constructor that takes mask0 and a trailing marker, so absent properties fall back to
 * their Kotlin defaults; that constructor is cached in constructorRef after the first parse.
 * toJson writes all ten properties back in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {
    /**
     * The position of each name here is the value selectName returns in fromJson, so reordering
     * this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "img", "statId",
            "products", "description", "upsellType", "upsellRules", "subCategories", "priority")

    /**
     * One Int adapter serves both id and priority.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * One String adapter serves name, statId and description, and every one of them rejects JSON
     * null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "img")

    private val mapOfIntProductObjectAdapter: JsonAdapter<Map<Int, ProductObject>> =
            moshi.adapter<Map<Int, ProductObject>>(Types.newParameterizedType(Map::class.java,
            Int::class.javaObjectType, ProductObject::class.java), emptySet(), "products")

    private val upsellTypeAdapter: JsonAdapter<UpsellType> =
            moshi.adapter<UpsellType>(UpsellType::class.java, emptySet(), "upsellType")

    private val listOfUpsellRuleDtoAdapter: JsonAdapter<List<UpsellRuleDto>> =
            moshi.adapter<List<UpsellRuleDto>>(Types.newParameterizedType(List::class.java,
            UpsellRuleDto::class.java), emptySet(), "upsellRules")

    private val listOfSubCategoryAdapter: JsonAdapter<List<SubCategory>> =
            moshi.adapter<List<SubCategory>>(Types.newParameterizedType(List::class.java,
            SubCategory::class.java), emptySet(), "subCategories")

    @Volatile
    private var constructorRef: Constructor<Category>? = null

    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("Category").append(')') }

    override fun fromJson(reader: JsonReader): Category {
        var id: Int? = null
        var name: String? = null
        var img: String? = null
        var statId: String? = null
        var products: Map<Int, ProductObject>? = null
        var description: String? = null
        var upsellType: UpsellType? = null
        var upsellRules: List<UpsellRuleDto>? = null
        var subCategories: List<SubCategory>? = null
        var priority: Int? = null
        // Starts with every bit set, and each optional property clears its own bit when read (name
        // is bit 1, up to subCategories at bit 8). In Kotlin's default-argument constructor, a bit
        // still set means that parameter takes its declared default. Bits 0 and 9, for id and
        // priority, are never cleared. Example: with only id, name and priority present, mask0
        // ends as 0xFFFFFFFD, so img through subCategories all use their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names missing from options, and their values, are skipped rather than
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no mask bit and no default; the loop only stores it, and its presence is
                // checked when the constructor is called.
                0 -> id = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // img is the only property that accepts JSON null, and reading null still
                    // clears its bit, so an explicit null replaces the default.
                    img = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    statId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("statId", "statId", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    products = mapOfIntProductObjectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("products", "products", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    description = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    upsellType = upsellTypeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("upsellType", "upsellType", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    upsellRules = listOfUpsellRuleDtoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("upsellRules", "upsellRules", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    subCategories = listOfSubCategoryAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("subCategories", "subCategories", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // Like id, priority is required and leaves mask0 untouched.
                9 -> priority = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("priority", "priority", reader)
            }
        }
        reader.endObject()
        // These parameter types must match Category's default-argument constructor exactly: the
        // ten properties, then an Int for the mask, then the marker class. Any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        @Suppress("UNCHECKED_CAST") 
        val localConstructor: Constructor<Category> = constructorRef ?: Category::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, Map::class.java, String::class.java, UpsellType::class.java,
                List::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Optional properties that were absent arrive here as null, and the constructor ignores
        // them because their mask bits are still set; the final null fills the marker slot.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                img,
                statId,
                products,
                description,
                upsellType,
                upsellRules,
                subCategories,
                priority ?: throw Util.missingProperty("priority", "priority", reader),
                mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        // A nullable Category has to go through nullSafe(), which deals with null before this
        // adapter runs.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as options, and img is handed to its nullable
        // adapter even when it is null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("img")
        nullableStringAdapter.toJson(writer, value.img)
        writer.name("statId")
        stringAdapter.toJson(writer, value.statId)
        writer.name("products")
        mapOfIntProductObjectAdapter.toJson(writer, value.products)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("upsellType")
        upsellTypeAdapter.toJson(writer, value.upsellType)
        writer.name("upsellRules")
        listOfUpsellRuleDtoAdapter.toJson(writer, value.upsellRules)
        writer.name("subCategories")
        listOfSubCategoryAdapter.toJson(writer, value.subCategories)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.endObject()
    }
}
