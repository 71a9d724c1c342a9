/*
 * Reads and writes SimplerResponse as a JSON object with a single isSuccess boolean. fromJson
 * skips every other name and throws on a null or missing isSuccess. toJson writes just that one
 * field.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SimplerResponse].
 */
class SimplerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimplerResponse>() {
  private val options = JsonReader.Options.of("isSuccess")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isSuccess")

  override fun toString(): String = "GeneratedJsonAdapter(SimplerResponse)"

  override fun fromJson(reader: JsonReader): SimplerResponse {
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 only for isSuccess, so in {"message":"x","isSuccess":true} the
      // message entry takes the -1 branch and is skipped.
      when (reader.selectName(options)) {
        0 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
            "isSuccess", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SimplerResponse(
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "isSuccess", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SimplerResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isSuccess")
    booleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
