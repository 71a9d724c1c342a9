/*
 * Reads and writes OrderStatusesResponse JSON objects whose single known key, statuses, holds an
 * array. A List<Statuses> adapter built from a parameterized type decodes that array element by
 * element. Other keys are skipped, and a missing or null statuses fails the parse.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderStatusesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("statuses")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose to
   * erasure.
   */
  private val listOfStatusesAdapter: JsonAdapter<List<Statuses>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Statuses::class.java), emptySet(),
      "statuses")

  /**
   * 43 is the exact length of "GeneratedJsonAdapter(OrderStatusesResponse)".
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("OrderStatusesResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderStatusesResponse? {
    var statuses: List<Statuses>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only null is rejected.
        0 -> statuses = listOfStatusesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "statuses", "statuses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderStatusesResponse(
        statuses = statuses ?: throw Util.missingProperty("statuses", "statuses", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderStatusesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statuses")
    listOfStatusesAdapter.toJson(writer, value.statuses)
    writer.endObject()
  }
}
