/*
 * Reads and writes ChoosenModification as a JSON object with no known keys. fromJson walks the
 * object and discards every key and value, so any object yields a new empty instance, and toJson
 * writes {}.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated adapter for ChoosenModification payloads.
 */
class ChoosenModificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChoosenModification>() {
    /**
     * Empty options make selectName return -1 for every name, which sends every key to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * Capacity 41 equals the length of the resulting string.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ChoosenModification").append(')')
    }

    override fun fromJson(reader: JsonReader): ChoosenModification {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChoosenModification()
    }

    override fun toJson(writer: JsonWriter, value: ChoosenModification?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
