/*
 * Reads and writes ProductOptionOptions as a JSON object for Moshi. fromJson matches each name
 * against a fixed name list and decodes the value with a per-type child adapter built once in the
 * constructor. It skips unknown names and records in a bitmask which defaulted properties were
 * present. It then builds the instance through the class's synthetic default-arguments
 * constructor, which is found by reflection on first use and cached. toJson writes every property
 * under the same names in declaration order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductOptionOptionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductOptionOptions>() {

  /**
   * Filled on the first fromJson call and reused afterwards. Volatile lets other threads see the
   * stored reference, though concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductOptionOptions>? = null


  /**
   * The order of these names fixes the indices selectName returns, so the when-branches in
   * fromJson must keep the same order or values land in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "optionId", "optionNum", "optionTitle", "img", "price",
      "isDefault", "description", "singleChoice", "isVolatile",
      "additionalProperties", "availableItems", "bucketGroupName", "bucketGroupPriority"
  )


  /**
   * Shared by optionId and optionNum. Each use turns a null result into an unexpected-null error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "optionId")


  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "optionTitle")


  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")


  /**
   * The boxed Boolean type lets singleChoice accept JSON null, unlike booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "singleChoice")


  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "additionalProperties")


  private val listOfOptionProductItemAdapter: JsonAdapter<List<OptionProductItem>> = moshi.adapter(
      Types.newParameterizedType(MutableList::class.java, OptionProductItem::class.java),
      emptySet(), "availableItems")


  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "bucketGroupPriority")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductOptionOptions").append(')') }

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ProductOptionOptions {
    // Locals are nullable so an absent key can be told apart from a read value. For any property
    // whose mask bit stays set, the constructor ignores these initial values and applies the class
    // default.
    var optionId: Int? = null
    var optionNum: Int? = 0
    var optionTitle: String? = null
    var img: String? = null
    var price: String? = null
    var isDefault: Boolean? = false
    var description: String? = null
    var singleChoice: Boolean? = null
    var isVolatile: Boolean? = false
    var additionalProperties: Map<String, String>? = null
    var availableItems: List<OptionProductItem>? = null
    var bucketGroupName: String? = null
    var bucketGroupPriority: Int? = null
    // All bits set means every defaulted parameter takes its default. The branches for optionNum
    // (bit 1), isDefault (bit 5), isVolatile (bit 8) and availableItems (bit 10) each clear the
    // bit at their parameter position. For example, reading only isDefault leaves 0xFFFFFFDF, so
    // optionNum, isVolatile and availableItems become 0, false and an empty list.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // optionId has no default, so a JSON null fails here and an absent key fails later at
        // construction.
        0 -> optionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId",
            "optionId", reader)
        1 -> {
          optionNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionNum",
              "optionNum", reader)
          // $mask is inverted
          mask = mask and 0xFFFFFFFD.toInt()
        }
        2 -> {
          optionTitle = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          img = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          price = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "isDefault", reader)
          // $mask is inverted
          mask = mask and 0xFFFFFFDF.toInt()
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          singleChoice = nullableBooleanAdapter.fromJson(reader)
        }
        8 -> {
          isVolatile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVolatile",
              "isVolatile", reader)
          // $mask is inverted
          mask = mask and 0xFFFFFEFF.toInt()
        }
        9 -> {
          additionalProperties = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        10 -> {
          // A JSON null fails here. An absent key keeps bit 10 set, so the null local is replaced
          // by emptyList in the constructor.
          availableItems = listOfOptionProductItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("availableItems", "availableItems", reader)
          // $mask is inverted
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          bucketGroupName = nullableStringAdapter.fromJson(reader)
        }
        12 -> {
          bucketGroupPriority = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          // Names outside the list are dropped together with their values, so extra fields do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter types follow the data class order, then an Int for the mask and the marker
    // type that select the synthetic constructor. Any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<ProductOptionOptions> = this.constructorRef
        ?: ProductOptionOptions::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Map::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Call the synthetic constructor; the mask marks parameters that take their default value.
    return localConstructor.newInstance(
            optionId
            ?: throw Util.missingProperty("optionId", "optionId", reader),
            optionNum,
            optionTitle,
            img,
            price,
            isDefault,
            description,
            singleChoice,
            isVolatile,
            additionalProperties,
            availableItems,
            bucketGroupName,
            bucketGroupPriority,
            mask,
            null)
  }

  /**
   * Writes all thirteen properties, including nulls, under the names fromJson reads. Whether null
   * values appear in the output depends on the writer's null settings.
   */
  override fun toJson(writer: JsonWriter, value: ProductOptionOptions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optionId")
    intAdapter.toJson(writer, value.optionId)
    writer.name("optionNum")
    intAdapter.toJson(writer, value.optionNum)
    writer.name("optionTitle")
    nullableStringAdapter.toJson(writer, value.optionTitle)
    writer.name("img")
    nullableStringAdapter.toJson(writer, value.img)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("singleChoice")
    nullableBooleanAdapter.toJson(writer, value.singleChoice)
    writer.name("isVolatile")
    booleanAdapter.toJson(writer, value.isVolatile)
    writer.name("additionalProperties")
    nullableMapOfStringStringAdapter.toJson(writer, value.additionalProperties)
    writer.name("availableItems")
    listOfOptionProductItemAdapter.toJson(writer, value.availableItems)
    writer.name("bucketGroupName")
    nullableStringAdapter.toJson(writer, value.bucketGroupName)
    writer.name("bucketGroupPriority")
    nullableIntAdapter.toJson(writer, value.bucketGroupPriority)
    writer.endObject()
  }
}
