/*
 * Reads and writes User as a JSON object with "email" and "locked", and both are required.
 * fromJson gathers values by name in any order, skips unknown keys and builds User only after the
 * object closes. It fails if either key is absent or null. toJson writes both keys in a fixed
 * order and rejects a null User.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * The order of these names gives the selectName indexes: 0 is email and 1 is locked.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "locked")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "locked")

    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter").append('(').append("User").append(')')
        }

    override fun fromJson(reader: JsonReader): User {
        var email: String? = null
        var locked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for email fails at once and reports the reader's path.
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("email", "email", reader)
                }

                1 -> {
                    locked =
                        booleanAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("locked", "locked", reader)
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped, so {"email":"x","locked":false,"id":7} still
                    // parses.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            locked = locked ?: throw Util.missingProperty("locked", "locked", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: User?,
    ) {
        // A null User cannot be written directly. Callers must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("locked")
        booleanAdapter.toJson(writer, value.locked)
        writer.endObject()
    }
}
