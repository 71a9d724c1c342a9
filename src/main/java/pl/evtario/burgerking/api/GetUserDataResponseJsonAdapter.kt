/*
 * Reads and writes the profile wrapper object and hands the nested object to whatever adapter
 * Moshi supplies for GetUserData. Unknown keys are skipped, and profile must be both present and
 * non-null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profile")

    /**
     * Looked up from Moshi once at construction, so every nested profile is parsed by the adapter
     * registered for GetUserData.
     */
    private val getUserDataAdapter: JsonAdapter<GetUserData> = moshi.adapter(GetUserData::class.java, emptySet(),
            "profile")

    override fun fromJson(reader: JsonReader): GetUserDataResponse {
        var profile: GetUserData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A profile sent as JSON null fails here at once, while a missing profile key
                // fails only after endObject.
                0 -> profile = getUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetUserDataResponse(profile ?: throw Util.missingProperty("profile", "profile", reader))
    }

    override fun toJson(writer: JsonWriter, value: GetUserDataResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        getUserDataAdapter.toJson(writer, value.profile)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(GetUserDataResponse)")
        return sb.toString()
    }
}
