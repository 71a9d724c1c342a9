/*
 * Converts Offer values to and from JSON objects through Moshi. Reading accepts keys in any order
 * and matches each one against a fixed table. Each decoded value goes into a nullable local, and
 * unknown keys are skipped. The Offer is built only after the object closes, and a required key
 * that never appeared throws. Writing emits all ten keys in one fixed order. Both directions use
 * the per-type adapters that are fetched from the Moshi instance once, at construction.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {
  /**
   * selectName returns positions in this list, so its order must match the branch numbers in
   * fromJson; for example, "pictureLink" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nameEN", "brand",
      "redirectUrl", "redirectUrlEN", "pictureLink", "pictureLinkEN", "priority", "isActive")

  /**
   * This one adapter decodes both id and priority.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * This is kept apart from stringAdapter so that a JSON null for pictureLink is accepted instead
   * of raising unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pictureLink")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isActive")

  /**
   * The capacity of 27 is exactly the length of the resulting text "GeneratedJsonAdapter(Offer)":
   * 21 + 5 + 1.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Offer").append(')')
  }

  override fun fromJson(reader: JsonReader): Offer {
    // The locals start as null so that, after the loop, null means the key never appeared; an
    // explicit JSON null for a required field already throws inside the loop.
    var id: Int? = null
    var name: String? = null
    var nameEN: String? = null
    var brand: String? = null
    var redirectUrl: String? = null
    var redirectUrlEN: String? = null
    var pictureLink: String? = null
    var pictureLinkEN: String? = null
    var priority: Int? = null
    var isActive: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the value stored for its earlier occurrence.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> nameEN = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameEN", "nameEN",
            reader)
        3 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        4 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
            "redirectUrl", reader)
        5 -> redirectUrlEN = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("redirectUrlEN", "redirectUrlEN", reader)
        // pictureLink stays null either when the JSON holds null or when the key is missing, and
        // both cases pass the final checks.
        6 -> pictureLink = nullableStringAdapter.fromJson(reader)
        7 -> pictureLinkEN = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("pictureLinkEN", "pictureLinkEN", reader)
        8 -> priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
            "priority", reader)
        9 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well; otherwise the next selectName would meet a value
          // where it expects a name.
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before the required-field checks, so a missing property throws
    // only after the reader has passed the closing brace.
    reader.endObject()
    // The arguments are checked in order, so input of {"id":1} fails on "name" before any later
    // field.
    return Offer(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nameEN = nameEN ?: throw Util.missingProperty("nameEN", "nameEN", reader),
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirectUrl", reader),
        redirectUrlEN = redirectUrlEN ?: throw Util.missingProperty("redirectUrlEN", "redirectUrlEN",
            reader),
        pictureLink = pictureLink,
        pictureLinkEN = pictureLinkEN ?: throw Util.missingProperty("pictureLinkEN",
            "pictureLinkEN", reader),
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Offer?) {
    // Callers that need null support must wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("nameEN")
    stringAdapter.toJson(writer, value.nameEN)
    writer.name("brand")
    stringAdapter.toJson(writer, value.brand)
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.name("redirectUrlEN")
    stringAdapter.toJson(writer, value.redirectUrlEN)
    writer.name("pictureLink")
    nullableStringAdapter.toJson(writer, value.pictureLink)
    writer.name("pictureLinkEN")
    stringAdapter.toJson(writer, value.pictureLinkEN)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value.isActive)
    writer.endObject()
  }
}
