/*
 * Converts Upsell to and from a JSON object with a message string and an upsellProducts list of
 * ProductObject, using adapters obtained from Moshi. It calls the Upsell constructor directly with
 * named arguments and needs both fields to be present. Unknown keys are skipped, and an explicit
 * null for either field throws.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class UpsellJsonAdapter(moshi: Moshi) : JsonAdapter<Upsell>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "upsellProducts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val listOfProductObjectAdapter: JsonAdapter<List<ProductObject>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductObject::class.java),
            emptySet(), "upsellProducts")

    /**
     * 28 is 21 prefix characters, plus 6 for Upsell, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Upsell").append(')')
    }

    override fun fromJson(reader: JsonReader): Upsell {
        var message: String? = null
        var upsellProducts: List<ProductObject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is message and 1 is upsellProducts, following the order of options.
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                1 -> upsellProducts = listOfProductObjectAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("upsellProducts", "upsellProducts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so a missing message or upsellProducts throws
        // even when the other field was read.
        return Upsell(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            upsellProducts = upsellProducts ?: throw Util.missingProperty("upsellProducts",
                    "upsellProducts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Upsell?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("upsellProducts")
        listOfProductObjectAdapter.toJson(writer, value.upsellProducts)
        writer.endObject()
    }
}
