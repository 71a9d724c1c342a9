/*
 * Converts a JSON object with four required string keys into a PayByLink and back, using Moshi's
 * streaming reader and writer. fromJson stores each field in a local as it scans the object and
 * builds PayByLink only after endObject. A key given as JSON null fails at once, while a key that
 * never appears fails only at the end. toJson writes all four keys in a fixed order through one
 * shared string adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayByLinkJsonAdapter(moshi: Moshi) : JsonAdapter<PayByLink>() {
  /**
   * The position of each name matters, because selectName returns it: "status" yields 3 and any
   * name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value",
      "name", "brandImageUrl", "status")

  /**
   * This one adapter is reused for all four fields; the "value" argument only labels the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  /**
   * The capacity 31 is exactly the length of "GeneratedJsonAdapter(PayByLink)".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PayByLink").append(')') }

  override fun fromJson(reader: JsonReader): PayByLink? {
    var value_: String? = null
    var name: String? = null
    var brandImageUrl: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value, because each branch simply
      // reassigns its local.
      when (reader.selectName(options)) {
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value_", "value",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> brandImageUrl = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("brandImageUrl", "brandImageUrl", reader)
        3 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so the name is skipped first; skipValue
          // then consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-field checks, so a missing key is reported only
    // after the whole object has been read.
    reader.endObject()
    return PayByLink(
        value = value_ ?: throw Util.missingProperty("value_", "value", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        brandImageUrl = brandImageUrl ?: throw Util.missingProperty("brandImageUrl",
            "brandImageUrl", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PayByLink?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value.value)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("brandImageUrl")
    stringAdapter.toJson(writer, value.brandImageUrl)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
