/*
 * Maps OpenRestaurantInfo to and from a JSON object holding an "id" number. Other keys are
 * skipped. If "id" appears more than once, the last value wins.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [OpenRestaurantInfo]. */
class OpenRestaurantInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenRestaurantInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OpenRestaurantInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): OpenRestaurantInfo {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for "id" is rejected here, separately from the check for a missing key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object has no "id" key at all, the local is still null and missingProperty is thrown,
    // so an id of 0 is never made up.
    return OpenRestaurantInfo(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OpenRestaurantInfo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
