/*
 * Converts OpenRestaurantsResponse to and from a JSON object with a "restaurants" array,
 * delegating each element to the OpenRestaurantInfo adapter through a List adapter built by Moshi.
 * Unknown top-level keys are skipped. A missing or null "restaurants" value raises a
 * JsonDataException instead of producing an empty list.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [OpenRestaurantsResponse]. */
class OpenRestaurantsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenRestaurantsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("restaurants")

  /**
   * Resolved once per adapter instance; element decoding, including the required "id", happens
   * inside this list adapter.
   */
  private val listOfOpenRestaurantInfoAdapter: JsonAdapter<List<OpenRestaurantInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpenRestaurantInfo::class.java),
      emptySet(), "restaurants")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("OpenRestaurantsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OpenRestaurantsResponse {
    var restaurants: List<OpenRestaurantInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "restaurants" repeats, each occurrence is fully decoded and the last one replaces the
        // earlier ones.
        0 -> restaurants = listOfOpenRestaurantInfoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("restaurants", "restaurants", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array [] passes and gives an empty list; only an absent key reaches
    // missingProperty.
    return OpenRestaurantsResponse(
      restaurants = restaurants ?: throw Util.missingProperty("restaurants", "restaurants", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OpenRestaurantsResponse?) {
    // The whole response must be non-null; wrap with nullSafe() to allow writing null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurants")
    listOfOpenRestaurantInfoAdapter.toJson(writer, value.restaurants)
    writer.endObject()
  }
}
