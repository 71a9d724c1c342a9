/*
 * Converts DefaultRestaurantDetailsResponse to and from a JSON object whose only field read is
 * "details". The nested object is handed to the DefaultRestaurantDetails adapter that Moshi
 * resolves, so reading {"details":{"channels":{}}} runs both adapters in turn. Other names are
 * skipped, and toJson writes only "details".
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultRestaurantDetailsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultRestaurantDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("details")

  private val defaultRestaurantDetailsAdapter: JsonAdapter<DefaultRestaurantDetails> =
      moshi.adapter(DefaultRestaurantDetails::class.java, emptySet(), "details")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("DefaultRestaurantDetailsResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultRestaurantDetailsResponse {
    var details: DefaultRestaurantDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "details" value throws at once, and a later duplicate "details" replaces the
        // earlier one.
        0 -> details = defaultRestaurantDetailsAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("details", "details", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "details" fails here, after endObject has already consumed the whole object.
    return DefaultRestaurantDetailsResponse(
        details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultRestaurantDetailsResponse?) {
    // A null top-level value is rejected; callers must wrap the adapter with nullSafe() to allow
    // it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    defaultRestaurantDetailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }
}
