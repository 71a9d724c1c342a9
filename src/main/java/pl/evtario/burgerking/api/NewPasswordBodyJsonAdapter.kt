/*
 * Converts between JSON and NewPasswordBody with Moshi. fromJson reads token, newPassword and
 * repeatNewPassword in any order, skips unknown keys, and throws if any of the three is null or
 * missing. toJson writes all three in that fixed order. Neither direction compares newPassword
 * with repeatNewPassword.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewPasswordBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewPasswordBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "newPassword",
      "repeatNewPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Capacity 37 matches the output length exactly: 21 characters of prefix, 15 of class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NewPasswordBody").append(')')
  }

  override fun fromJson(reader: JsonReader): NewPasswordBody {
    var token: String? = null
    var newPassword: String? = null
    var repeatNewPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order; selectName returns the key's index in options, or -1 for
      // names not listed.
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("token", "token", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newPassword", "newPassword", reader)
        2 -> repeatNewPassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("repeatNewPassword", "repeatNewPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each still-null variable means its key was absent, so missingProperty throws for the first
    // such field in this order.
    return NewPasswordBody(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword",
            reader),
        repeatNewPassword = repeatNewPassword ?: throw Util.missingProperty("repeatNewPassword",
            "repeatNewPassword", reader)
    )
  }

  /**
   * The passwords are written as plain JSON strings; a null value throws instead of being written
   * as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: NewPasswordBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.name("repeatNewPassword")
    stringAdapter.toJson(writer, value.repeatNewPassword)
    writer.endObject()
  }
}
