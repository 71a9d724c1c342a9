/*
 * Converts ChangePasswordResponse to and from a JSON object with one boolean key, "success".
 * fromJson matches each key against options, decodes the value with booleanAdapter, and builds the
 * response only after endObject. toJson writes the same single key back.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ChangePasswordResponse payloads.
 */
class ChangePasswordResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi
        .adapter(Boolean::class.java, emptySet(), "success")

    /**
     * The capacity 44 is the exact length of the result: 21 characters of prefix, 22 of class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ChangePasswordResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangePasswordResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for success fails here at once, while a key that never
                // appears fails later, when the response is constructed.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePasswordResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value.success)
        writer.endObject()
    }
}
