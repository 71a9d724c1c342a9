/*
 * Converts OrderBasketSubmitResponse to and from JSON objects with Moshi. fromJson matches the six
 * known keys against options, decodes each value through a delegate adapter for its type, then
 * builds the object through a cached reflective constructor that receives a bitmask of defaulted
 * parameters. toJson writes the same six keys in the same order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class OrderBasketSubmitResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderBasketSubmitResponse>() {
  /**
   * selectName returns the index of a name in this list, so the when branches in fromJson rely on
   * this order; reordering the names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "orderNo", "totalGross",
      "totalAmount", "orderStatus", "deliveryTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "totalGross")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "totalAmount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderStatus")

  /**
   * Cached lookup of the default-argument constructor; if two threads race, each looks it up and
   * stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<OrderBasketSubmitResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("OrderBasketSubmitResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderBasketSubmitResponse {
    var uuid: String? = null
    var orderNo: String? = null
    var totalGross: BigDecimal? = null
    var totalAmount: BigDecimal? = null
    var orderStatus: String? = null
    var deliveryTime: String? = null
    // All bits set means every parameter takes its default. Reading totalGross clears bit 2 and
    // reading orderStatus clears bit 4, so with both present the mask is -1 and ~4 and ~16 = -21.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here, while an absent field fails later
        // through missingProperty; a repeated key overwrites the earlier value.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> orderNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
            "orderNo", reader)
        2 -> {
          totalGross = nullableBigDecimalAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> totalAmount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "totalAmount", "totalAmount", reader)
        4 -> {
          orderStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> deliveryTime = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The extra Int and marker parameters select Kotlin's synthetic constructor, which applies the
    // defaults for the parameters whose bits are still set in the mask; the trailing null fills
    // the marker slot.
    val localConstructor: Constructor<OrderBasketSubmitResponse> = this.constructorRef ?:
            OrderBasketSubmitResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, BigDecimal::class.java, BigDecimal::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
          uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
          orderNo ?: throw Util.missingProperty("orderNo", "orderNo", reader),
          totalGross,
          totalAmount ?: throw Util.missingProperty("totalAmount", "totalAmount", reader),
          orderStatus,
          deliveryTime,
          mask,
          null
        )
  }

  override fun toJson(writer: JsonWriter, value: OrderBasketSubmitResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field name is written, nullable ones included, so the output lists all six keys in
    // declaration order.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    writer.name("orderNo")
    stringAdapter.toJson(writer, value.orderNo)
    writer.name("totalGross")
    nullableBigDecimalAdapter.toJson(writer, value.totalGross)
    writer.name("totalAmount")
    bigDecimalAdapter.toJson(writer, value.totalAmount)
    writer.name("orderStatus")
    nullableStringAdapter.toJson(writer, value.orderStatus)
    writer.name("deliveryTime")
    nullableStringAdapter.toJson(writer, value.deliveryTime)
    writer.endObject()
  }
}
