/*
 * Converts SetUserDataBody to and from a JSON object with five fields. fromJson matches each name
 * against the options table and decodes its value with either the shared String adapter or the
 * Agreements adapter. It skips names it does not know and builds the object only after all five
 * fields have been seen. toJson writes all five fields in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [SetUserDataBody].
 */
class SetUserDataBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SetUserDataBody>() {
  /**
   * The order of this list is the contract for the when branches in fromJson: selectName returns 0
   * for login through 4 for agreements, and -1 for any other name, so reordering it without the
   * branches misassigns fields.
   */
  private val options = JsonReader.Options.of("login", "firstName", "lastName", "phoneNo",
      "agreements")

  /**
   * This one String adapter decodes and encodes all four string fields, not just login.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "login")

  private val agreementsAdapter: JsonAdapter<Agreements> =
      moshi.adapter<Agreements>(Agreements::class.java, emptySet(), "agreements")

  override fun toString(): String = "GeneratedJsonAdapter(SetUserDataBody)"

  override fun fromJson(reader: JsonReader): SetUserDataBody {
    var login: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNo: String? = null
    var agreements: Agreements? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once instead of leaving the field unset, while a
        // repeated name simply overwrites the earlier value.
        0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login", "login",
            reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        3 -> phoneNo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNo",
            "phoneNo", reader)
        4 -> agreements = agreementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "agreements", "agreements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent field throws missingProperty only here, after the whole object has been
    // consumed; for example, a body with login, firstName, lastName and phoneNo but no agreements
    // fails on the last line.
    return SetUserDataBody(
        login = login ?: throw Util.missingProperty("login", "login", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        phoneNo = phoneNo ?: throw Util.missingProperty("phoneNo", "phoneNo", reader),
        agreements = agreements ?: throw Util.missingProperty("agreements", "agreements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetUserDataBody?) {
    // The parameter is nullable only to fit the JsonAdapter signature, so callers that may pass
    // null must use the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    stringAdapter.toJson(writer, value.login)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("phoneNo")
    stringAdapter.toJson(writer, value.phoneNo)
    writer.name("agreements")
    agreementsAdapter.toJson(writer, value.agreements)
    writer.endObject()
  }
}
