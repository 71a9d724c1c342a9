/*
 * Converts ErrorBaseResponse to and from a JSON object with one key, fieldErrors. The list is
 * handled by a FieldErrors list adapter built from a parameterized List type. Reading skips
 * unknown keys and keeps the last fieldErrors value seen. A missing key and an explicit null both
 * give a null list. Writing emits the key even when the list is null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ErrorBaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorBaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fieldErrors")

  private val nullableListOfFieldErrorsAdapter: JsonAdapter<List<FieldErrors>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FieldErrors::class.java), emptySet(),
      "fieldErrors")

  /**
   * Capacity 39 fits the result exactly: 21 characters of prefix, 17 of the name and one bracket.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ErrorBaseResponse").append(')') }

  override fun fromJson(reader: JsonReader): ErrorBaseResponse {
    var fieldErrors: List<FieldErrors>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> fieldErrors = nullableListOfFieldErrorsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ErrorBaseResponse(
        fieldErrors = fieldErrors
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorBaseResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fieldErrors")
    nullableListOfFieldErrorsAdapter.toJson(writer, value.fieldErrors)
    writer.endObject()
  }
}
