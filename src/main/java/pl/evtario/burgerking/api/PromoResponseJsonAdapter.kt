/*
 * Converts PromoResponse to and from a JSON object whose only required key is pictures, a non-null
 * array read through a Moshi list adapter for Banner. Other keys are skipped, and toJson writes
 * the single key back.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PromoResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pictures")

  private val listOfBannerAdapter: JsonAdapter<List<Banner>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Banner::class.java),
      emptySet(), "pictures")

  /**
   * Capacity 35: 21 prefix characters, 13 for PromoResponse, 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PromoResponse").append(')') }

  override fun fromJson(reader: JsonReader): PromoResponse {
    var pictures: List<Banner>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Both an explicit null here and, after the loop, a missing pictures key throw, so no
        // PromoResponse is ever built without a list.
        0 -> pictures = listOfBannerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pictures",
            "pictures", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoResponse(
        pictures = pictures ?: throw Util.missingProperty("pictures", "pictures", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pictures")
    listOfBannerAdapter.toJson(writer, value.pictures)
    writer.endObject()
  }
}
