/*
 * Converts ChangePasswordBody to and from a JSON object of three string fields, using one String
 * adapter taken from Moshi. fromJson collects each field by its index in options and skips unknown
 * names. It then calls the data class constructor directly, since none of the properties has a
 * default. toJson writes the three fields back in declaration order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordBody>() {
    /**
     * Indices 0 to 2 of this list match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentPassword", "newPassword",
            "repeatPassword")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "currentPassword")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ChangePasswordBody").append(')') }

    override fun fromJson(reader: JsonReader): ChangePasswordBody {
        var currentPassword: String? = null
        var newPassword: String? = null
        var repeatPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null in any of the three fields is rejected with an exception that names
                // the field.
                0 -> currentPassword = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("currentPassword", "currentPassword", reader)
                1 -> newPassword = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                2 -> repeatPassword = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("repeatPassword", "repeatPassword", reader)
            }
        }
        reader.endObject()
        // A field missing from the object fails here with an error that names it; for example,
        // {"currentPassword":"a","newPassword":"b"} fails on repeatPassword.
        return ChangePasswordBody(currentPassword ?: throw Util.missingProperty("currentPassword",
                "currentPassword", reader), newPassword ?: throw Util.missingProperty("newPassword",
                "newPassword", reader), repeatPassword ?: throw Util.missingProperty("repeatPassword",
                "repeatPassword", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordBody?) {
        // A nullable value must be wrapped with nullSafe() before it reaches this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentPassword")
        stringAdapter.toJson(writer, value.currentPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.name("repeatPassword")
        stringAdapter.toJson(writer, value.repeatPassword)
        writer.endObject()
    }
}
