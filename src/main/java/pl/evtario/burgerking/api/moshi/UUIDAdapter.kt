/*
 * Maps UUID to its standard string form in JSON.
 */
package pl.evtario.burgerking.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.UUID

class UUIDAdapter : JsonAdapter<UUID>() {

    override fun fromJson(reader: JsonReader): UUID? {
        return UUID.fromString(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: UUID?) {
        // Null is written as an empty string, and fromJson cannot parse that back.
        writer.value(value?.toString() ?: "")
    }
}
