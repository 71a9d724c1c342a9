/*
 * Converts between JSON and MerchantPosIdResponse with Moshi. fromJson scans the object for
 * merchantPosId, skips any other key and fails if the value is null or absent. toJson writes the
 * value back as a one-key object.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MerchantPosIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MerchantPosIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("merchantPosId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "merchantPosId")

  /**
   * Capacity 43 is the exact output length: 21 characters of prefix, 21 of class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MerchantPosIdResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MerchantPosIdResponse {
    var merchantPosId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, naming the field and reader path; if the key appears twice,
        // the last value wins.
        0 -> merchantPosId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("merchantPosId", "merchantPosId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A still-null variable here means the key never appeared, so missingProperty is thrown.
    return MerchantPosIdResponse(
        merchantPosId = merchantPosId ?: throw Util.missingProperty("merchantPosId",
            "merchantPosId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MerchantPosIdResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("merchantPosId")
    stringAdapter.toJson(writer, value.merchantPosId)
    writer.endObject()
  }
}
