/*
 * Reads and writes DeliveryConditions as JSON, with "minOrderValue" as a required string and
 * "deliveryFee" as an optional BigDecimal. fromJson collects both fields and records in a bit mask
 * whether deliveryFee appeared. It then builds the object through the constructor Kotlin provides
 * for default arguments, so the declared default applies when the field is absent. toJson always
 * writes both fields.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class DeliveryConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryConditions>() {
  private val options: JsonReader.Options = JsonReader.Options.of("minOrderValue", "deliveryFee")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "minOrderValue")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "deliveryFee")

  @Volatile
  private var constructorRef: Constructor<DeliveryConditions>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DeliveryConditions").append(')')
  }

  override fun fromJson(reader: JsonReader): DeliveryConditions {
    var minOrderValue: String? = null
    var deliveryFee: BigDecimal? = null
    // Each set bit tells the constructor to use the default for that parameter, and bit 1 stands
    // for deliveryFee. For {"minOrderValue":"20"} the mask stays all ones, so deliveryFee is
    // passed as null and becomes BigDecimal.ZERO.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> minOrderValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minOrderValue", "minOrderValue", reader)
        1 -> {
          deliveryFee = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deliveryFee", "deliveryFee", reader)
                  // Mark deliveryFee as present so the default value is not applied.
                  mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameters are the two properties, the Int mask and the marker type; the trailing null
    // passed below fills the marker slot.
    val localConstructor: Constructor<DeliveryConditions> = this.constructorRef ?:
                DeliveryConditions::class.java.getDeclaredConstructor(String::class.java,
                        BigDecimal::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
    val result = localConstructor.newInstance(
            minOrderValue ?: throw Util.missingProperty("minOrderValue", "minOrderValue", reader),
            deliveryFee,
            mask,
            null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeliveryConditions?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minOrderValue")
    stringAdapter.toJson(writer, value.minOrderValue)
    // deliveryFee is written even when it equals the default, so reading this output back always
    // treats the fee as present.
    writer.name("deliveryFee")
    bigDecimalAdapter.toJson(writer, value.deliveryFee)
    writer.endObject()
  }
}
