/*
 * Converts RestaurantOpenHours to and from JSON with Moshi. fromJson accepts the two keys in any
 * order and skips unknown ones. It fails if either time is null or missing, because neither field
 * has a default, so the constructor is called directly with no mask. toJson always writes openFrom
 * and then openTo.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class RestaurantOpenHoursJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantOpenHours>() {
  private val options: JsonReader.Options = JsonReader.Options.of("openFrom", "openTo")

  /**
   * One adapter serves both fields because they share a type.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "openFrom")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RestaurantOpenHours").append(')') }

  override fun fromJson(reader: JsonReader): RestaurantOpenHours {
    var openFrom: LocalDateTime? = null
    var openTo: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> openFrom = localDateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("openFrom", "openFrom", reader)
        1 -> openTo = localDateTimeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("openTo", "openTo", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missingProperty checks run only after the whole object is read, so a key may appear
    // after unknown keys.
    return RestaurantOpenHours(
        openFrom ?: throw Util.missingProperty("openFrom", "openFrom", reader),
        openTo ?: throw Util.missingProperty("openTo", "openTo", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RestaurantOpenHours?) {
    if (value == null) {
      // A null value is rejected here rather than written as JSON null.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("openFrom")
    localDateTimeAdapter.toJson(writer, value.openFrom)
    writer.name("openTo")
    localDateTimeAdapter.toJson(writer, value.openTo)
    writer.endObject()
  }
}
