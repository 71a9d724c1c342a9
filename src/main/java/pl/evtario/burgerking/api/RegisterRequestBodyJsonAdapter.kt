/*
 * Converts a RegisterRequestBody to and from a JSON object with nine known keys, using Moshi
 * adapters that are looked up once per type. fromJson reads each value into a local and throws at
 * once on a null required string. After the object closes, it builds the result through a cached
 * reflective constructor that also takes a default mask. toJson writes the nine properties back
 * under the same keys.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequestBody>() {
    /**
     * The order of these keys sets the index that selectName returns, from email = 0 to
     * activationMethod = 8. The when branches below depend on these numbers, so reordering the
     * keys without renumbering the branches puts values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName",
            "lastName", "password", "repeatPassword", "phoneNo", "agreements", "continueUrl",
            "activationMethod")

    /**
     * This one String adapter reads all seven non-null string keys. "email" is only the field name
     * passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val nullableAgreementsAdapter: JsonAdapter<Agreements?> =
            moshi.adapter(Agreements::class.java, emptySet(), "agreements")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "continueUrl")

    @Volatile
    private var constructorRef: Constructor<RegisterRequestBody>? = null

    /**
     * 41 is the length of "GeneratedJsonAdapter(RegisterRequestBody)".
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("RegisterRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): RegisterRequestBody {
        var email: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var password: String? = null
        var repeatPassword: String? = null
        var phoneNo: String? = null
        var agreements: Agreements? = null
        var continueUrl: String? = null
        var activationMethod: String? = null
        // A cleared bit tells the synthetic constructor that the value was read and its default is not used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key not in options gives -1, and its name and value are skipped, so extra fields
            // do not fail parsing. If a key appears twice, the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here straight away. A key that never appears
                    // fails only after endObject.
                    if (email == null) throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                    if (firstName == null) throw Util.unexpectedNull("firstName", "firstName",
                            reader)
                }
                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                    if (lastName == null) throw Util.unexpectedNull("lastName", "lastName", reader)
                }
                3 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) throw Util.unexpectedNull("password", "password", reader)
                }
                4 -> {
                    repeatPassword = stringAdapter.fromJson(reader)
                    if (repeatPassword == null) throw Util.unexpectedNull("repeatPassword",
                            "repeatPassword", reader)
                }
                5 -> {
                    phoneNo = stringAdapter.fromJson(reader)
                    if (phoneNo == null) throw Util.unexpectedNull("phoneNo", "phoneNo", reader)
                }
                6 -> {
                    // agreements and continueUrl keep null and clear no mask bit. Their values go
                    // to the constructor exactly as read, or as null when absent.
                    agreements = nullableAgreementsAdapter.fromJson(reader)
                }
                7 -> {
                    continueUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    activationMethod = stringAdapter.fromJson(reader)
                    if (activationMethod == null) throw Util.unexpectedNull("activationMethod",
                            "activationMethod", reader)
                    // This clears bit 8, the ninth parameter position: -1 (0xFFFFFFFF) becomes
                    // 0xFFFFFEFF. If the key is absent, the bit stays set and null is passed, so
                    // the synthetic constructor supplies its default.
                    mask = mask and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor lookup asks for the nine property types, then an int mask and the marker
        // type. getDeclaredConstructor throws if RegisterRequestBody has no constructor with that
        // signature.
        val localConstructor: Constructor<RegisterRequestBody> = constructorRef ?:
                RegisterRequestBody::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, String::class.java, Agreements::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required values are checked in parameter order. For example, if both email and phoneNo
        // are missing, the error names email. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "email", reader),
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                repeatPassword ?: throw Util.missingProperty("repeatPassword", "repeatPassword",
                        reader),
                phoneNo ?: throw Util.missingProperty("phoneNo", "phoneNo", reader),
                agreements,
                continueUrl,
                activationMethod,
                mask,
                null)
    }

    /**
     * agreements and continueUrl go through the nullable adapters. A null value is written as null
     * or dropped, depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: RegisterRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("repeatPassword")
        stringAdapter.toJson(writer, value.repeatPassword)
        writer.name("phoneNo")
        stringAdapter.toJson(writer, value.phoneNo)
        writer.name("agreements")
        nullableAgreementsAdapter.toJson(writer, value.agreements)
        writer.name("continueUrl")
        nullableStringAdapter.toJson(writer, value.continueUrl)
        writer.name("activationMethod")
        stringAdapter.toJson(writer, value.activationMethod)
        writer.endObject()
    }
}
