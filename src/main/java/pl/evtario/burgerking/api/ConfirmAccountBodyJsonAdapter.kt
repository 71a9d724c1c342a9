/*
 * Converts ConfirmAccountBody to and from a JSON object with one string key, uuid. fromJson reads
 * keys until the object ends, keeps uuid and skips the rest, and toJson writes back only uuid.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ConfirmAccountBody payloads.
 */
class ConfirmAccountBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmAccountBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uuid")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "uuid")

    /**
     * Capacity 40 is exactly the 21 prefix characters, 18 of the name and the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ConfirmAccountBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfirmAccountBody {
        var uuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If uuid appears twice, the later value wins, because each match overwrites the
                // local.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction runs after endObject, so an absent uuid raises missingProperty, while a
        // JSON null was already rejected as unexpectedNull above.
        return ConfirmAccountBody(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfirmAccountBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.endObject()
    }
}
