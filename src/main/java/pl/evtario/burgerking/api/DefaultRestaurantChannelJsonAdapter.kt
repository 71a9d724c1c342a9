/*
 * Reads and writes DefaultRestaurantChannel as a JSON object with one prepareMealTime field, using
 * Moshi's Int adapter. fromJson skips unknown names and records in a bitmask whether the field
 * appeared. It builds the object through the class's default-argument constructor, which is cached
 * in constructorRef after the first lookup. An explicit null for prepareMealTime throws instead of
 * falling back to 0.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultRestaurantChannelJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultRestaurantChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prepareMealTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "prepareMealTime")

  @Volatile
  private var constructorRef: Constructor<DefaultRestaurantChannel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DefaultRestaurantChannel)"

  override fun fromJson(reader: JsonReader): DefaultRestaurantChannel {
    // The 0 here is only a placeholder; when the field is absent, the constructor applies its own
    // default because bit 0 of mask0 stays set.
    var prepareMealTime: Int? = 0
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prepareMealTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "prepareMealTime", "prepareMealTime", reader)
          // Clearing bit 0 turns mask0 from -1 into -2, which tells the constructor to keep the
          // value that was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<DefaultRestaurantChannel> = this.constructorRef ?:
        DefaultRestaurantChannel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        prepareMealTime,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DefaultRestaurantChannel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prepareMealTime")
    intAdapter.toJson(writer, value.prepareMealTime)
    writer.endObject()
  }
}
