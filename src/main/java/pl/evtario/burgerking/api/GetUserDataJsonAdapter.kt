/*
 * Converts GetUserData to and from a JSON object with Moshi, using child adapters fetched from the
 * Moshi instance once at construction. fromJson maps each key to an index through the options
 * table, stores the value in a local, skips unknown keys, and builds the object only after the
 * closing brace. A required key sent as JSON null fails as soon as it is read, while an absent
 * required key fails only at the end. toJson always writes the nine keys in one fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserData>() {
    /**
     * The order of names fixes the indexes that selectName returns, from login at 0 to agreements
     * at 8, so reordering them means renumbering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("login", "emailAddress",
            "firstName", "lastName", "phoneNo", "hasDefinedPassword", "avatarLink", "uuid",
            "agreements")

    /**
     * One String adapter serves all five non-null String fields: login, emailAddress, firstName,
     * avatarLink and uuid.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "login")

    /**
     * Typed as nullable so that lastName and phoneNo can take a JSON null without the
     * unexpectedNull check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "hasDefinedPassword")

    private val agreementsAdapter: JsonAdapter<Agreements> = moshi.adapter(Agreements::class.java,
            emptySet(), "agreements")

    /**
     * Locals start as null so that after the loop a null means the key never appeared; a repeated
     * key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): GetUserData {
        var login: String? = null
        var emailAddress: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phoneNo: String? = null
        var hasDefinedPassword: Boolean? = null
        var avatarLink: String? = null
        var uuid: String? = null
        var agreements: Agreements? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value is rejected here by unexpectedNull,
                // which is distinct from the missingProperty error raised later for an absent key.
                0 -> login = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("login", "login",
                        reader)
                1 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress",
                        "emailAddress", reader)
                2 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                        "firstName", reader)
                // For lastName and phoneNo, an absent key and an explicit null both end as null.
                3 -> lastName = nullableStringAdapter.fromJson(reader)
                4 -> phoneNo = nullableStringAdapter.fromJson(reader)
                5 -> hasDefinedPassword = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDefinedPassword",
                        "hasDefinedPassword", reader)
                6 -> avatarLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatarLink",
                        "avatarLink", reader)
                7 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
                        reader)
                8 -> agreements = agreementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreements",
                        "agreements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader at the next key, so
                    // an extra entry such as "id": {...} is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor argument order, so when login and uuid are
        // both absent the error names login.
        return GetUserData(login ?: throw Util.missingProperty("login", "login", reader),
                emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress", reader),
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader), lastName,
                phoneNo, hasDefinedPassword ?: throw Util.missingProperty("hasDefinedPassword", "hasDefinedPassword", reader),
                avatarLink ?: throw Util.missingProperty("avatarLink", "avatarLink", reader),
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader), agreements ?:
                throw Util.missingProperty("agreements", "agreements", reader))
    }

    /**
     * A null value is refused instead of being written as JSON null; a caller that needs nulls
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: GetUserData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("login")
        stringAdapter.toJson(writer, value.login)
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("phoneNo")
        nullableStringAdapter.toJson(writer, value.phoneNo)
        writer.name("hasDefinedPassword")
        booleanAdapter.toJson(writer, value.hasDefinedPassword)
        writer.name("avatarLink")
        stringAdapter.toJson(writer, value.avatarLink)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("agreements")
        agreementsAdapter.toJson(writer, value.agreements)
        writer.endObject()
    }

    /**
     * Names the target type so the adapter can be told apart in logs and debug output.
     */
    override fun toString(): String {
        val sb = StringBuilder("GeneratedJsonAdapter(GetUserData)")
        return sb.toString()
    }
}
