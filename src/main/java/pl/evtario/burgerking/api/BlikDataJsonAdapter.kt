/*
 * Reads and writes BlikData's single register flag as a JSON object through Moshi, passing the
 * value to a Boolean adapter. fromJson skips unknown keys and throws if register is null or
 * absent. toJson rejects a null BlikData and always writes register.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName")
class BlikDataJsonAdapter(moshi: Moshi) : JsonAdapter<BlikData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("register")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "register")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("BlikData").append(')')
    }

    override fun fromJson(reader: JsonReader): BlikData {
        var register: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here; if the key appears twice, the last value wins.
                0 -> register = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("register", "register", reader)
            }
        }
        reader.endObject()
        // If no register key was seen, the local is still null and this raises a missing-property
        // error, because the constructor is called without any default to fall back on.
        return BlikData(register ?: throw Util.missingProperty("register", "register", reader))
    }

    override fun toJson(writer: JsonWriter, value: BlikData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("register")
        booleanAdapter.toJson(writer, value.register)

        writer.endObject()
    }
}
