/*
 * Converts LoginBody to and from a JSON object with the string keys email and password, both
 * handled by one String adapter from Moshi. Reading ignores unknown keys and requires both keys to
 * be present and non-null. Writing rejects a null value and emits email before password.
 */
package pl.evtario.burgerking.api

class LoginBodyJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<LoginBody>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("email", "password")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "email")

    override fun toString(): String = "GeneratedJsonAdapter(${"LoginBody"})"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LoginBody {
        var email: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName();reader.skipValue() }
                // A null fails immediately with unexpectedNull, and if a key repeats, the last
                // value wins.
                0 -> email = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("email", "email", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // The missing-key checks run in parameter order, so when both keys are absent the error
        // names email.
        return LoginBody(
                email = email ?: throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader),
                password = password ?: throw com.squareup.moshi.internal.Util.missingProperty("password", "password", reader)
            )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LoginBody?) {
        // Top-level nulls must be handled by wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
