/*
 * Converts OrderStatus values to and from JSON objects, passing each field to a per-type adapter
 * fetched from the Moshi instance at construction. fromJson reads keys in any order into nullable
 * locals. It builds the object only after endObject, so required fields are checked once the whole
 * object has been read. toJson writes all five names in a fixed order, nullable ones included.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatus>() {
  /**
   * Positions here must match the when branches in fromJson: selectName returns 0 for "status"
   * through 4 for "orderId", or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "isStl", "uuid",
      "orderNumber", "orderId")

  private val orderStatusEnumAdapter: JsonAdapter<OrderStatusEnum> = moshi.adapter(OrderStatusEnum::class.java, emptySet(), "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isStl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "orderId")

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(OrderStatus)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OrderStatus").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderStatus? {
    var status: OrderStatusEnum? = null
    var isStl: Boolean? = null
    var uuid: String? = null
    var orderNumber: Int? = null
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // status, isStl and uuid reject an explicit JSON null at once, while an absent key is
        // caught later by missingProperty.
        0 -> status = orderStatusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> isStl = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStl", "isStl",
            reader)
        2 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        // orderNumber and orderId accept null and stay null when absent.
        3 -> orderNumber = nullableIntAdapter.fromJson(reader)
        4 -> orderId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderStatus(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        isStl = isStl ?: throw Util.missingProperty("isStl", "isStl", reader),
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        orderNumber = orderNumber,
        orderId = orderId
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderStatus?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    orderStatusEnumAdapter.toJson(writer, value.status)
    writer.name("isStl")
    booleanAdapter.toJson(writer, value.isStl)
    writer.name("uuid")
    stringAdapter.toJson(writer, value.uuid)
    // Nullable fields are always written by name; whether a null value appears as a literal null
    // depends on the writer's serializeNulls setting.
    writer.name("orderNumber")
    nullableIntAdapter.toJson(writer, value.orderNumber)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.endObject()
  }
}
