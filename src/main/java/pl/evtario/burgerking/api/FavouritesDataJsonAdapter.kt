/*
 * Converts FavouritesData to and from a JSON object with the required keys productId and status.
 * Reading skips unknown keys and lets a repeated key overwrite the earlier value. It fails on an
 * explicit null while reading, and on an absent key when building the object. There are no
 * defaults, so the primary constructor is called directly. Writing emits both keys in a fixed
 * order and rejects a null value.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouritesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FavouritesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "status")

  /**
   * The primitive int type is requested because productId is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "productId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Capacity 36 matches the output: 21 prefix characters, 14 for the name and one bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FavouritesData").append(')') }

  override fun fromJson(reader: JsonReader): FavouritesData {
    var productId: Int? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "productId", reader)
        }
        1 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
      }
    }
    reader.endObject()
    return FavouritesData(
        productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FavouritesData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productId")
    intAdapter.toJson(writer, value.productId)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
