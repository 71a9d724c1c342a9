/*
 * Reads and writes OrderStatusResponse JSON objects. The nested orderStatus goes to the
 * OrderStatus adapter resolved from Moshi, and payment goes to a Payment adapter. Fields may come
 * in any order, unknown keys are skipped, and the result is built only after the closing brace.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderStatusResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderStatusResponse>() {
  /**
   * Positions 0 and 1 correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderStatus", "payment")

  private val orderStatusAdapter: JsonAdapter<OrderStatus> = moshi.adapter(OrderStatus::class.java,
      emptySet(), "orderStatus")

  private val nullablePaymentAdapter: JsonAdapter<Payment?> = moshi.adapter(Payment::class.java,
      emptySet(), "payment")

  /**
   * 41 is the exact length of "GeneratedJsonAdapter(OrderStatusResponse)".
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OrderStatusResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OrderStatusResponse? {
    var orderStatus: OrderStatus? = null
    var payment: Payment? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An orderStatus that is present but null fails here; an absent one fails after endObject.
        0 -> orderStatus = orderStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "orderStatus", "orderStatus", reader)
        // A payment that is null or absent leaves payment null without an error.
        1 -> payment = nullablePaymentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderStatusResponse(
        orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "orderStatus",
            reader),
        payment = payment
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderStatus")
    orderStatusAdapter.toJson(writer, value.orderStatus)
    writer.name("payment")
    nullablePaymentAdapter.toJson(writer, value.payment)
    writer.endObject()
  }
}
