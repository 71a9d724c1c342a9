/*
 * Reads and writes Area as a JSON object with seven fixed keys, using Moshi's streaming reader and
 * writer. fromJson matches each key against a prebuilt options table and collects values into
 * nullable locals. It skips unknown keys and builds Area only after the object closes, so keys may
 * arrive in any order. An explicit null and a missing key both throw, but with different errors.
 * toJson writes the keys in declaration order and refuses a null Area.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
    /**
     * The order here sets the indexes matched in fromJson, 0 for id through 6 for updatedAt, so
     * reordering needs both places changed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "key", "name1", "name2",
        "country", "brand", "updatedAt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    /**
     * One shared adapter decodes all six string fields, though it is requested under the name key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    override fun fromJson(reader: JsonReader): Area {
        // Each local stays null until its key is seen; a repeated key keeps the last value read.
        var id: Int? = null
        var key: String? = null
        var name1: String? = null
        var name2: String? = null
        var country: String? = null
        var brand: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull at once rather than leaving the
                // field unset.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                    "key", reader)
                2 -> name1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name1",
                    "name1", reader)
                3 -> name2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name2",
                    "name2", reader)
                4 -> country = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("country", "country", reader)
                5 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                    "brand", reader)
                6 -> updatedAt = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("updatedAt", "updatedAt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped, or the reader would be out of
                    // step at the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen throws missingProperty here, after endObject, so an object lacking
        // brand fails only once it has been fully read.
        return Area(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            name1 = name1 ?: throw Util.missingProperty("name1", "name1", reader),
            name2 = name2 ?: throw Util.missingProperty("name2", "name2", reader),
            country = country ?: throw Util.missingProperty("country", "country", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Area?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("name1")
        stringAdapter.toJson(writer, value.name1)
        writer.name("name2")
        stringAdapter.toJson(writer, value.name2)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of the result: 21 characters for the opening, 4 for Area and 1
        // for the bracket.
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Area").append(')')
        }
    }
}
