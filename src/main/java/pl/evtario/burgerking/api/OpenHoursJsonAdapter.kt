/*
 * Reads and writes OpenHours as a JSON object with "openFrom" and "openTo" string fields, ignoring
 * any other keys. Both fields go through one shared String adapter. Keys may come in any order;
 * each one is held in a nullable local until the object ends, and the result is built only after
 * that.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [OpenHours]. */
class OpenHoursJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenHours>() {
  /**
   * selectName maps "openFrom" to 0 and "openTo" to 1, matching the when branches below; any other
   * name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("openFrom", "openTo")

  /**
   * Both fields read and write through this single adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "openFrom")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OpenHours").append(')')
  }

  override fun fromJson(reader: JsonReader): OpenHours {
    var openFrom: String? = null
    var openTo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> openFrom = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("openFrom", "openFrom", reader)
        1 -> openTo = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("openTo", "openTo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: for {"openTo":"22:00"}, openFrom is still null here, so
    // missingProperty is thrown for "openFrom".
    return OpenHours(
      openFrom = openFrom ?: throw Util.missingProperty("openFrom", "openFrom", reader),
      openTo = openTo ?: throw Util.missingProperty("openTo", "openTo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OpenHours?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openFrom")
    stringAdapter.toJson(writer, value.openFrom)
    writer.name("openTo")
    stringAdapter.toJson(writer, value.openTo)
    writer.endObject()
  }
}
