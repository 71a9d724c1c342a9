/*
 * Converts a RegisterResponse to and from a JSON object holding two booleans, with one Boolean
 * adapter shared by both keys. fromJson skips unknown keys and fails at once on a JSON null. It
 * fails after the object closes if a key is absent, and otherwise calls the primary constructor
 * directly.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterResponse>() {
    /**
     * isSuccess is index 0 and neededPhoneConfirmation is index 1, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("isSuccess", "neededPhoneConfirmation")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccess")

    /**
     * 38 is the length of "GeneratedJsonAdapter(RegisterResponse)".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RegisterResponse").append(')') }

    override fun fromJson(reader: JsonReader): RegisterResponse {
        var isSuccess: Boolean? = null
        var neededPhoneConfirmation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isSuccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuccess", "isSuccess", reader)
                }
                1 -> {
                    neededPhoneConfirmation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("neededPhoneConfirmation", "neededPhoneConfirmation", reader)
                }
            }
        }
        reader.endObject()
        // Neither property has a default, so no mask or reflection is needed. For example,
        // {"isSuccess":true} throws missingProperty for neededPhoneConfirmation.
        return RegisterResponse(
                isSuccess ?: throw Util.missingProperty("isSuccess", "isSuccess", reader),
                neededPhoneConfirmation ?: throw Util.missingProperty("neededPhoneConfirmation", "neededPhoneConfirmation", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegisterResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSuccess")
        // Both values are always written, since the properties are non-null Booleans.
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.name("neededPhoneConfirmation")
        booleanAdapter.toJson(writer, value.neededPhoneConfirmation)
        writer.endObject()
    }
}
