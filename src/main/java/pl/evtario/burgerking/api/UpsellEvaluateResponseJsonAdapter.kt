/*
 * Converts UpsellEvaluateResponse to and from a JSON object that holds one upsellRules map,
 * passing the map to an adapter built from Moshi. fromJson skips unknown keys and throws on an
 * explicit null map. It builds the object through the default-argument constructor, caching that
 * constructor after first use. toJson always writes the upsellRules key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpsellEvaluateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpsellEvaluateResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("upsellRules")

    private val mapOfStringUpsellRuleEvaluateAdapter:
            JsonAdapter<Map<String, UpsellRuleEvaluate>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            UpsellRuleEvaluate::class.java), emptySet(), "upsellRules")

    @Volatile
    private var constructorRef: Constructor<UpsellEvaluateResponse>? = null

    /**
     * 44 is 21 prefix characters, plus 22 for the type name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UpsellEvaluateResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsellEvaluateResponse {
        var upsellRules: Map<String, UpsellRuleEvaluate>? = null
        // Bit 0 (value 1) covers upsellRules; if the key never appears, the mask stays -1 and the
        // constructor supplies emptyMap() in place of the null passed for it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    upsellRules = mapOfStringUpsellRuleEvaluateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("upsellRules", "upsellRules", reader)
                    // Clears the bit of upsellRules so the default constructor keeps the read value
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is matched by its exact parameter list: the map, the int mask and the
        // marker type that the trailing null fills.
        val localConstructor = constructorRef ?: UpsellEvaluateResponse::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(
            upsellRules,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UpsellEvaluateResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upsellRules")
        mapOfStringUpsellRuleEvaluateAdapter.toJson(writer, value.upsellRules)
        writer.endObject()
    }
}
