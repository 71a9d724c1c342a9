/*
 * Converts Media to and from a JSON object with the string fields roleId and url. fromJson matches
 * each key against a prebuilt options list, keeps both values, skips unknown keys, and fails if
 * either value is null or absent. toJson writes both fields in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * The order here fixes the selectName results 0 and 1 used below, so reordering these names
     * would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roleId", "url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "roleId")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Media").append(')')
    }

    override fun fromJson(reader: JsonReader): Media {
        var roleId: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once instead of being reported later as
                    // missing.
                    roleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "roleId", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null, so {"url":"x"} fails with roleId
        // missing. A repeated key keeps its last value.
        return Media(
            roleId = roleId ?: throw Util.missingProperty("roleId", "roleId", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Media?) {
        // A null Media is rejected here, while nullSafe() handles null before this adapter runs.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("roleId")
        stringAdapter.toJson(writer, value.roleId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
