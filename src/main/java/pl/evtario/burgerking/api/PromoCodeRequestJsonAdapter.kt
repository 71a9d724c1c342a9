/*
 * Converts PromoCodeRequest to and from a JSON object with the keys restaurantId and publicCode,
 * both required and non-null. Moshi supplies the Int and String adapters at construction. fromJson
 * fills local variables while scanning keys and builds the object only after the whole JSON object
 * is consumed. toJson always writes both keys in that fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class PromoCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoCodeRequest>() {
  /**
   * selectName returns the position of a matched key in this list, so the when branches in
   * fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("restaurantId",
      "publicCode")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "restaurantId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicCode")

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PromoCodeRequest").append(')') }

  override fun fromJson(reader: JsonReader): PromoCodeRequest {
    var restaurantId: Int? = null
    var publicCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> restaurantId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restaurantId",
            "restaurantId", reader)
        1 -> publicCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicCode", "publicCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoCodeRequest(
        restaurantId = restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId",
            reader),
        publicCode = publicCode ?: throw Util.missingProperty("publicCode", "publicCode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PromoCodeRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("restaurantId")
    intAdapter.toJson(writer, value.restaurantId)
    writer.name("publicCode")
    stringAdapter.toJson(writer, value.publicCode)
    writer.endObject()
  }
}
