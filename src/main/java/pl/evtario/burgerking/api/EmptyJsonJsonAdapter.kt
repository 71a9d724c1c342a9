/*
 * Serializes EmptyJson as an empty JSON object. Reading consumes one object, skipping every key
 * and its value, and returns a fresh instance. Writing emits an empty object and rejects a null
 * value.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyJson>() {
  /**
   * With no names here, selectName returns -1 for every key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EmptyJson").append(')') }

  override fun fromJson(reader: JsonReader): EmptyJson {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmptyJson()
  }

  override fun toJson(writer: JsonWriter, value: EmptyJson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
