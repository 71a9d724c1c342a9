/*
 * Converts AccessTokenResponse to and from a JSON object with one key, accesToken, using Moshi.
 * fromJson reads every key in the object, keeps the matching value and skips the rest, then builds
 * the result only after the closing brace. toJson writes the one key back.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accesToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "accesToken")

    override fun toString(): String = "GeneratedJsonAdapter(AccessTokenResponse)"

    override fun fromJson(reader: JsonReader): AccessTokenResponse {
        var accesToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for accesToken and -1 for any other key, so extra fields are
            // skipped rather than failing the parse.
            when (reader.selectName(options)) {
                0 -> accesToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("accesToken", "accesToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, the local is still null, and this throws a missing-property
        // error instead of building an object without a token.
        return AccessTokenResponse(
            accesToken = accesToken ?: throw Util.missingProperty("accesToken",
                "accesToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accesToken")
        stringAdapter.toJson(writer, value.accesToken)
        writer.endObject()
    }
}
