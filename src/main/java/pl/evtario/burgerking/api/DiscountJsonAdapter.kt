/*
 * Converts Discount objects to and from JSON objects keyed type, promoCode and status, handing
 * each value to an adapter taken from the Moshi instance. Reading gathers the values into locals,
 * then calls Discount's default-mask constructor, so an absent status gets the class default while
 * an explicit null is kept. That constructor is found by reflection on first use and cached in a
 * volatile field. Writing emits all three keys in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Discount>() {
  /**
   * selectName maps these keys to indexes 0, 1 and 2; any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "promoCode", "status")

  private val discountTypeAdapter: JsonAdapter<DiscountType> =
      moshi.adapter(DiscountType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "promoCode")

  private val nullableDiscountStatusAdapter: JsonAdapter<DiscountStatus?> =
      moshi.adapter(DiscountStatus::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<Discount>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Discount").append(')') }

  override fun fromJson(reader: JsonReader): Discount {
    var type: DiscountType? = null
    var promoCode: String? = null
    var status: DiscountStatus? = null
    // Bit 2 stands for status, and clearing it marks status as read. An absent status leaves the
    // mask at -1; a status that was read gives -1 and 0xfffffffb, which is -5.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = discountTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          promoCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoCode",
              "promoCode", reader)
        }
        2 -> {
          status = nullableDiscountStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = constructorRef
        ?: Discount::class.java.getDeclaredConstructor(DiscountType::class.java, String::class.java,
        DiscountStatus::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // A missing type or promoCode raises an error here, separate from the explicit-null error
    // raised while reading.
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),
        promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader),
        status,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Discount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    discountTypeAdapter.toJson(writer, value.type)
    writer.name("promoCode")
    stringAdapter.toJson(writer, value.promoCode)
    writer.name("status")
    nullableDiscountStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
