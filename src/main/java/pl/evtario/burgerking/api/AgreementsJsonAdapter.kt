/*
 * Converts Agreements to and from JSON with four optional Boolean keys. fromJson records which
 * keys it saw in a bit mask. It then calls the Kotlin default-argument constructor through
 * reflection, so that absent keys take the class defaults. That constructor is looked up once and
 * cached for later calls. toJson writes all four keys in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AgreementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Agreements>() {
    private val options: JsonReader.Options = JsonReader.Options.of("acceptTerms",
        "acceptDataProcessingAgreement", "acceptMarketingEmailAgreement",
        "acceptMarketingSmsAgreement")

    /**
     * One nullable Boolean adapter serves all four keys. Using the boxed Boolean type lets a JSON
     * null be read as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "acceptTerms")

    /**
     * This field caches the reflective constructor. It is volatile so other threads see the cached
     * value. Concurrent first calls may each look the constructor up, and the later write simply
     * replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<Agreements>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Agreements)"

    override fun fromJson(reader: JsonReader): Agreements {
        var acceptTerms: Boolean? = null
        var acceptDataProcessingAgreement: Boolean? = null
        var acceptMarketingEmailAgreement: Boolean? = null
        var acceptMarketingSmsAgreement: Boolean? = null
        // Every bit starts set, which means the default is used, and each key found clears its own
        // bit. For example, if only acceptTerms is present, the mask becomes 0xFFFFFFFE: bit 0 is
        // cleared and the other three flags fall back to their defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    acceptTerms = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    acceptDataProcessingAgreement = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    acceptMarketingEmailAgreement = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    acceptMarketingSmsAgreement = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is matched by its exact signature: four boxed Booleans, an int mask, and
        // the default-constructor marker type.
        val localConstructor: Constructor<Agreements> = this.constructorRef ?:
            Agreements::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter. A key given as an explicit null clears its
        // bit but still passes null, so the result matches the default.
        return localConstructor.newInstance(
            acceptTerms,
            acceptDataProcessingAgreement,
            acceptMarketingEmailAgreement,
            acceptMarketingSmsAgreement,
            mask0,
            null
        )
    }

    /**
     * Null values throw here, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Agreements?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null flag is handed to the writer as a null value, so whether that key appears depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("acceptTerms")
        nullableBooleanAdapter.toJson(writer, value.acceptTerms)
        writer.name("acceptDataProcessingAgreement")
        nullableBooleanAdapter.toJson(writer, value.acceptDataProcessingAgreement)
        writer.name("acceptMarketingEmailAgreement")
        nullableBooleanAdapter.toJson(writer, value.acceptMarketingEmailAgreement)
        writer.name("acceptMarketingSmsAgreement")
        nullableBooleanAdapter.toJson(writer, value.acceptMarketingSmsAgreement)
        writer.endObject()
    }
}
