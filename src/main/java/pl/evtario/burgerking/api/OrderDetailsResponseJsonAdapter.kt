/*
 * Reads and writes the single-key JSON object holding "order" for OrderDetailsResponse, passing
 * the nested value to Moshi's adapter for Order. fromJson skips unknown keys and requires order to
 * be present and non-null, while toJson rejects a null response.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("order")

  private val orderAdapter: JsonAdapter<Order> = moshi.adapter(Order::class.java, emptySet(),
      "order")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrderDetailsResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderDetailsResponse {
    var order: Order? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once, while a missing key is reported only after the whole
        // object has been read.
        0 -> order = orderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
      }
    }
    reader.endObject()
    return OrderDetailsResponse(
          order ?: throw Util.missingProperty("order", "order", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order")
    orderAdapter.toJson(writer, value.order)
    writer.endObject()
  }
}
