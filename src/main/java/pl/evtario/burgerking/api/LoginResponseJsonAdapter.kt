/*
 * Converts LoginResponse to and from JSON, reading token as a string, user through the adapter
 * Moshi supplies for User, and showNewAcceptAgreementPopup as an optional boolean. Keys are
 * matched by their index in options, in any order, and unknown keys are skipped. token and user
 * must be present and non-null. The flag may be absent or null, and in both cases it ends up as
 * null.
 */
package pl.evtario.burgerking.api

class LoginResponseJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<LoginResponse>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("token", "user", "showNewAcceptAgreementPopup")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "token")

    private val userAdapter: com.squareup.moshi.JsonAdapter<User> = moshi.adapter(User::class.java, kotlin.collections.emptySet(), "user")

    /**
     * The boxed Boolean type lets this adapter read and write JSON null for the optional flag.
     */
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "showNewAcceptAgreementPopup")

    override fun toString(): String = "GeneratedJsonAdapter(${"LoginResponse"})"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LoginResponse {
        var token: String? = null
        var user: User? = null
        var showNewAcceptAgreementPopup: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName();reader.skipValue() }
                0 -> token = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("token", "token", reader)
                1 -> user = userAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("user", "user", reader)
                // No mask is kept here, because the constructor is called directly and both
                // absence and an explicit null give null.
                2 -> showNewAcceptAgreementPopup = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LoginResponse(
                token = token ?: throw com.squareup.moshi.internal.Util.missingProperty("token", "token", reader),
                user = user ?: throw com.squareup.moshi.internal.Util.missingProperty("user", "user", reader),
                showNewAcceptAgreementPopup = showNewAcceptAgreementPopup
            )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("showNewAcceptAgreementPopup")
        // A null flag reaches the writer as a null value, and whether the key is kept then depends
        // on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value.showNewAcceptAgreementPopup)
        writer.endObject()
    }
}
