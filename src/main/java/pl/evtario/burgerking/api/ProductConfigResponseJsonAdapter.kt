/*
 * Converts ProductConfigResponse to and from a JSON object whose one recognised key, "options",
 * holds a list read and written by a nested Moshi adapter for ProductOptionOptions. Reading skips
 * unknown keys and fails if "options" is null or absent, while writing emits only that key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ProductConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductConfigResponse>() {
  /**
   * selectName returns 0 for "options" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val listOfProductOptionOptionsAdapter:
      JsonAdapter<List<ProductOptionOptions>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductOptionOptions::class.java),
      emptySet(), "options")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ProductConfigResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductConfigResponse {
    var options: List<ProductOptionOptions>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null fails here at once, and a repeated key keeps the last list read.
        0 -> options = listOfProductOptionOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only after the whole object is consumed.
    return ProductConfigResponse(
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProductConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    listOfProductOptionOptionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
