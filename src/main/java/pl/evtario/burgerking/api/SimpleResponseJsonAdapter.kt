/*
 * Reads and writes SimpleResponse as a JSON object holding message and isSuccess. fromJson maps
 * each name through the options index, rejects explicit nulls and skips unknown names. It requires
 * both fields once the object ends. toJson writes both fields in that order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SimpleResponse].
 */
class SimpleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleResponse>() {
  /**
   * Index 0 is message and 1 is isSuccess, matching the when branches in fromJson.
   */
  private val options = JsonReader.Options.of("message", "isSuccess")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isSuccess")

  override fun toString(): String = "GeneratedJsonAdapter(SimpleResponse)"

  override fun fromJson(reader: JsonReader): SimpleResponse {
    var message: String? = null
    var isSuccess: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        // isSuccess never defaults to false: a null value throws here, and an absent one throws
        // below.
        1 -> isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess",
            "isSuccess", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only after endObject, so a reply such as {"isSuccess":true} is fully
    // read before missingProperty reports message.
    return SimpleResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        isSuccess = isSuccess ?: throw Util.missingProperty("isSuccess", "isSuccess", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SimpleResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("isSuccess")
    booleanAdapter.toJson(writer, value.isSuccess)
    writer.endObject()
  }
}
