/*
 * Converts between a JSON object and Menu using Moshi. fromJson matches each key against options
 * and decodes it with the field adapters. It records in a bitmask which defaulted parameters were
 * present, then builds Menu through Kotlin's synthetic defaults constructor, which is looked up
 * once by reflection and cached. toJson writes all eight keys back in a fixed order, and only
 * lastmod is required.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Menu>() {
  /**
   * Key order here fixes the index selectName returns, and that index picks both the when branch
   * and the mask bit, so reordering keys without renumbering the branches would mix up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categories",
      "dealsCategories", "upsellCategories", "extrasCategories", "condimentsCategories",
      "checkboxCondimentsCategories", "lastmod", "restaurantId")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
      emptySet(), "categories")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastmod")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "restaurantId")

  /**
   * Cached defaults constructor; concurrent first calls may each look it up and store an
   * equivalent result, and later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<Menu>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Menu").append(')')
  }

  override fun fromJson(reader: JsonReader): Menu {
    var categories: List<Category>? = null
    var dealsCategories: List<Category>? = null
    var upsellCategories: List<Category>? = null
    var extrasCategories: List<Category>? = null
    var condimentsCategories: List<Category>? = null
    var checkboxCondimentsCategories: List<Category>? = null
    var lastmod: Long? = null
    var restaurantId: Int? = null
    // All bits start set, which means every defaulted parameter uses its default, and each field
    // that is read clears its bit so the read value is passed instead. Example: JSON with only
    // categories and lastmod leaves 0xfffffffe, so the other five lists and restaurantId take
    // Menu's defaults. An explicit JSON null still clears the bit, so null is passed rather than
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dealsCategories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          upsellCategories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          extrasCategories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          condimentsCategories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          checkboxCondimentsCategories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // lastmod has no default, so no bit is cleared; a JSON null here throws at once, and a
        // missing key throws later at construction.
        6 -> lastmod = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastmod", "lastmod", reader)
        7 -> {
          restaurantId = nullableIntAdapter.fromJson(reader)
          // Bit 7, not 6, because bit positions follow parameter positions and position 6 belongs
          // to lastmod.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        Menu::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
        Long::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Arguments follow the signature looked up above: the eight fields, then the mask, then a null
    // marker that only selects the synthetic overload.
    return localConstructor.newInstance(
      categories,
      dealsCategories,
      upsellCategories,
      extrasCategories,
      condimentsCategories,
      checkboxCondimentsCategories,
      lastmod ?: throw Util.missingProperty("lastmod", "lastmod", reader),
      restaurantId,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes all eight keys in declaration order regardless of which were present when read; a null
   * Menu throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Menu?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value.categories)
    writer.name("dealsCategories")
    nullableListOfCategoryAdapter.toJson(writer, value.dealsCategories)
    writer.name("upsellCategories")
    nullableListOfCategoryAdapter.toJson(writer, value.upsellCategories)
    writer.name("extrasCategories")
    nullableListOfCategoryAdapter.toJson(writer, value.extrasCategories)
    writer.name("condimentsCategories")
    nullableListOfCategoryAdapter.toJson(writer, value.condimentsCategories)
    writer.name("checkboxCondimentsCategories")
    nullableListOfCategoryAdapter.toJson(writer, value.checkboxCondimentsCategories)
    writer.name("lastmod")
    longAdapter.toJson(writer, value.lastmod)
    writer.name("restaurantId")
    nullableIntAdapter.toJson(writer, value.restaurantId)
    writer.endObject()
  }
}
