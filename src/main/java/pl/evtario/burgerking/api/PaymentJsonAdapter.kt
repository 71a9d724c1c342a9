/*
 * Reads and writes Payment as a JSON object with two optional string keys. Unlike the adapters for
 * required fields, fromJson never throws for an absent or null key. Each local starts as null and
 * stays null unless its key appears, and unknown keys are skipped.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("provider",
      "externalStatus")

  /**
   * One nullable adapter serves both fields, so a JSON null simply becomes a null property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "provider")

  /**
   * The capacity 29 is the length of "GeneratedJsonAdapter(Payment)".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payment").append(')') }

  override fun fromJson(reader: JsonReader): Payment? {
    var provider: String? = null
    var externalStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> provider = nullableStringAdapter.fromJson(reader)
        1 -> externalStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Payment(
        provider = provider,
        externalStatus = externalStatus
    )
  }

  override fun toJson(writer: JsonWriter, value: Payment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    // Under Moshi's default of not serializing nulls, a null property makes the writer drop both
    // this name and its value.
    nullableStringAdapter.toJson(writer, value.provider)
    writer.name("externalStatus")
    nullableStringAdapter.toJson(writer, value.externalStatus)
    writer.endObject()
  }
}
