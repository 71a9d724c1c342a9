/*
 * Moshi adapter that reads and writes Filter as a JSON object with the keys key, available and
 * description. One string adapter serves both text fields, and a nullable Boolean adapter serves
 * available. fromJson keeps the last value seen for each known key and skips unknown ones. It
 * checks the required fields only after the object closes.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "available", "description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "available")

    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Filter").append(')')
        }

    override fun fromJson(reader: JsonReader): Filter {
        var key: String? = null
        var available: Boolean? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order in options, and -1 means an unknown name. For an
            // unknown name both the name and its value are skipped so the reader stays aligned.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                // Unlike key and description, a JSON null is accepted here, so an explicit null
                // and an absent key both yield null.
                1 -> available = nullableBooleanAdapter.fromJson(reader)
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key or description throws here; for example, {"key":"a"} fails on description.
        return Filter(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            available = available,
            description = description
                ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Filter?) {
        // A null Filter is refused; callers that need null output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("available")
        nullableBooleanAdapter.toJson(writer, value.available)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
