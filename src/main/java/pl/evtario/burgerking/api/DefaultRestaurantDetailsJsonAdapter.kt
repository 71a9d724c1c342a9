/*
 * Converts DefaultRestaurantDetails to and from a JSON object with a single "channels" field.
 * fromJson walks the object's names, passes the "channels" value to a Moshi map adapter keyed by
 * DeliveryType, and skips every other name. toJson writes the same single field back through that
 * adapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DefaultRestaurantDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRestaurantDetails>() {
  /**
   * selectName below returns 0 for "channels" and -1 for any name not in this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels")

  private val mapOfDeliveryTypeDefaultRestaurantChannelAdapter:
      JsonAdapter<Map<DeliveryType, DefaultRestaurantChannel>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      DeliveryType::class.java, DefaultRestaurantChannel::class.java), emptySet(), "channels")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DefaultRestaurantDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): DefaultRestaurantDetails {
    var channels: Map<DeliveryType, DefaultRestaurantChannel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "channels" key overwrites the earlier value, and an explicit JSON null throws
        // instead of being stored.
        0 -> channels = mapOfDeliveryTypeDefaultRestaurantChannelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("channels", "channels", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input of {} leaves channels null, so this throws a missing-property error rather than
    // building an empty map.
    return DefaultRestaurantDetails(
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultRestaurantDetails?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    mapOfDeliveryTypeDefaultRestaurantChannelAdapter.toJson(writer, value.channels)
    writer.endObject()
  }
}
