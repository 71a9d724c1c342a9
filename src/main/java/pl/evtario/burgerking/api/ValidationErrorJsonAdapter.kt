/*
 * Converts ValidationError to and from a JSON object with name, type and message keys for Moshi.
 * fromJson matches each key to its index in options and records which optional fields were present
 * in a bit mask. It then builds the object through a reflected constructor that receives that
 * mask. toJson writes all three fields in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationError>() {
    /**
     * selectName returns 0 for name, 1 for type, 2 for message, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableValidationErrorTypeAdapter: JsonAdapter<ValidationErrorType?> =
            moshi.adapter(ValidationErrorType::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    /**
     * Looked up on the first decode and reused; threads that race all find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ValidationError>? = null

    override fun toString(): String = StringBuilder(37)
            .append("GeneratedJsonAdapter(").append("ValidationError").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): ValidationError? {
        var name: String? = null
        var type: ValidationErrorType? = null
        var message: String? = null
        // Starts with every bit set; a bit still set at the end tells the constructor to use that
        // parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for name fails here, and an absent name fails at
                // construction.
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)

                1 -> {
                    type = nullableValidationErrorTypeAdapter.fromJson(reader)
                    // Clears bit 1 even when the value is null; reading both type and message
                    // leaves mask at -7.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST" )
        val constructor = this.constructorRef ?: ValidationError::class.java.getDeclaredConstructor(
                String::class.java, ValidationErrorType::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return constructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader),
                type, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ValidationError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableValidationErrorTypeAdapter.toJson(writer, value.type)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
