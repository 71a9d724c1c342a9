/*
 * Converts a ConfirmPhoneBySmsBody to and from a JSON object holding two strings, emailAddress and
 * code, through Moshi's streaming reader and writer. fromJson stores each value in a nullable
 * local while scanning and builds the body only after the object closes. A JSON null therefore
 * fails at once, while an absent key fails only at the end. toJson writes both names in a fixed
 * order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfirmPhoneBySmsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmPhoneBySmsBody>() {
    /**
     * The when in fromJson depends on this order: selectName returns 0 for emailAddress and 1 for
     * code.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "emailAddress",
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "emailAddress")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ConfirmPhoneBySmsBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfirmPhoneBySmsBody {
        var emailAddress: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("emailAddress", "emailAddress", reader)
                1 -> code = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and a key never seen is still null here and
        // throws missingProperty.
        return ConfirmPhoneBySmsBody(
            emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress",
                "emailAddress", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmPhoneBySmsBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
