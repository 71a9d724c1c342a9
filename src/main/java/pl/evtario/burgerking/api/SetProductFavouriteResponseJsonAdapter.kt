/*
 * Reads and writes SetProductFavouriteResponse as a JSON object whose only recognised key is
 * isSuccess, using Moshi's primitive boolean adapter. Unknown keys are skipped. A JSON null for
 * isSuccess fails at once, and an object without the key, such as {}, fails after the closing
 * brace.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetProductFavouriteResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetProductFavouriteResponse>() {
    /**
     * selectName returns 0 for isSuccess and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isSuccess"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccess")

    override fun fromJson(reader: JsonReader): SetProductFavouriteResponse {
        var isSuccess: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If isSuccess appears more than once, the last value wins.
                0 -> isSuccess = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isSuccess", "isSuccess", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetProductFavouriteResponse(
            isSuccess
                ?: throw Util.missingProperty("isSuccess", "isSuccess", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetProductFavouriteResponse?) {
        // Writing null throws, so wrap this adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSuccess")
        booleanAdapter.toJson(writer, value.isSuccess)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(SetProductFavouriteResponse)"
    }
}
