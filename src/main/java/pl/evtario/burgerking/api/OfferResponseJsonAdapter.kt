/*
 * Converts between an OfferResponse and a JSON object whose only known key is "offers", handing
 * the array itself to a List<Offer> adapter that Moshi resolves once at construction. fromJson
 * reads names one by one, skips unknown ones, and keeps the last "offers" value if the key
 * repeats. toJson writes the same single-key object back out.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [OfferResponse]. */
class OfferResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OfferResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("offers")

  private val listOfOfferAdapter: JsonAdapter<List<Offer>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Offer::class.java),
      emptySet(), "offers")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OfferResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OfferResponse {
    var offers: List<Offer>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but JSON-null "offers" fails here with unexpectedNull, while an absent key
        // only fails after the loop with missingProperty.
        0 -> offers = listOfOfferAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("offers", "offers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OfferResponse(
      offers = offers ?: throw Util.missingProperty("offers", "offers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OfferResponse?) {
    // Nulls are refused rather than written as JSON null, so nullable callers must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offers")
    listOfOfferAdapter.toJson(writer, value.offers)
    writer.endObject()
  }
}
