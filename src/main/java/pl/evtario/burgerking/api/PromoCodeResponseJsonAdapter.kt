/*
 * Reads and writes PromoCodeResponse as a JSON object whose seven keys all map to properties with
 * defaults. fromJson records which keys appeared in a bit mask and passes that mask to the Kotlin
 * defaults constructor. That constructor is found by reflection once and then cached, so absent
 * keys take the defaults declared in the data class. toJson writes all seven keys in declaration
 * order and hands null values to the nullable adapters.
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

@Suppress("DEPRECATION")
class PromoCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeResponse>() {
  /**
   * Cached defaults constructor, volatile so a lookup stored by one thread is seen by others; if
   * two threads race, both store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PromoCodeResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("success",
      "percentage", "amount", "type", "promotionType", "availableDeliveryTypes", "product")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "success")

  /**
   * javaObjectType requests the boxed Integer adapter, which can read and write JSON null, unlike
   * the primitive int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "percentage")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val listOfDeliveryTypeAdapter: JsonAdapter<List<DeliveryType>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryType::class.java),
      emptySet(), "availableDeliveryTypes")

  private val nullableProductObjectAdapter: JsonAdapter<ProductObject?> =
      moshi.adapter(ProductObject::class.java, emptySet(), "product")

  /**
   * Capacity 39 equals 21 prefix characters, 17 for PromoCodeResponse and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoCodeResponse").append(')') }

  override fun fromJson(reader: JsonReader): PromoCodeResponse {
    var success: Boolean = false
    var percentage: Int? = null
    var amount: BigDecimal? = null
    var type: String? = null
    var promotionType: String? = null
    var availableDeliveryTypes: List<DeliveryType>? = null
    var product: ProductObject? = null
    // Bit i set means parameter i was absent and should take its default; starting at -1 marks all
    // seven as absent, and each branch below clears its own bit. Example: reading only success and
    // product gives -1 and 0xfffffffe = -2, then -2 and 0xffffffbf = -66.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for success throws, even though an absent key falls back to false.
          success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
              "success", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          percentage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          promotionType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // Same rule here: an explicit null throws, while a missing key yields the empty list
          // default.
          availableDeliveryTypes = listOfDeliveryTypeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("availableDeliveryTypes", "availableDeliveryTypes", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          product = nullableProductObjectAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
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
    @Suppress("UNCHECKED_CAST")
    val constructor: Constructor<PromoCodeResponse> =
        this.constructorRef ?:
        PromoCodeResponse::class.java.getDeclaredConstructor(Boolean::class.java,
        Int::class.javaObjectType, BigDecimal::class.java, String::class.java,
        String::class.java, List::class.java, ProductObject::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the synthetic signature: the seven properties, then the mask, then null for
    // the marker parameter; for each set bit the constructor uses the default instead of the value
    // passed.
    return constructor.newInstance(
        success,
        percentage,
        amount,
        type,
        promotionType,
        availableDeliveryTypes,
        product,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.name("percentage")
    nullableIntAdapter.toJson(writer, value.percentage)
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value.amount)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("promotionType")
    nullableStringAdapter.toJson(writer, value.promotionType)
    writer.name("availableDeliveryTypes")
    listOfDeliveryTypeAdapter.toJson(writer, value.availableDeliveryTypes)
    writer.name("product")
    nullableProductObjectAdapter.toJson(writer, value.product)
    writer.endObject()
  }
}
