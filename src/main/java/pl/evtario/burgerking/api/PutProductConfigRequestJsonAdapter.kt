/*
 * Moshi adapter that reads and writes PutProductConfigRequest as a JSON object with two required
 * fields, handing each field to a nested adapter taken from the Moshi instance at construction.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutProductConfigRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutProductConfigRequest>() {
    /**
     * Name order matters: selectName returns 0 for currentProduct and 1 for choosenModification,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentProduct",
            "choosenModification")

    private val productObjectAdapter: JsonAdapter<ProductObject> =
            moshi.adapter(ProductObject::class.java, emptySet(), "currentProduct")

    private val choosenModificationAdapter: JsonAdapter<ChoosenModification> =
            moshi.adapter(ChoosenModification::class.java, emptySet(), "choosenModification")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PutProductConfigRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): PutProductConfigRequest {
        var currentProduct: ProductObject? = null
        var choosenModification: ChoosenModification? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may arrive in any order; a repeated name overwrites the earlier value, and
            // names not in options return -1.
            when (reader.selectName(options)) {
                // An explicit JSON null for a present field throws here, which is a different
                // error from the missing-field one raised after the loop.
                0 -> currentProduct = productObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentProduct", "currentProduct", reader)
                1 -> choosenModification = choosenModificationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("choosenModification", "choosenModification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null and trigger missingProperty, so an empty object {} fails on
        // currentProduct first.
        return PutProductConfigRequest(
                currentProduct = currentProduct ?: throw Util.missingProperty("currentProduct",
                        "currentProduct", reader),
                choosenModification = choosenModification ?: throw
                Util.missingProperty("choosenModification", "choosenModification", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PutProductConfigRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both fields are written every time, in the same fixed order as the options list.
        writer.beginObject()
        writer.name("currentProduct")
        productObjectAdapter.toJson(writer, value.currentProduct)
        writer.name("choosenModification")
        choosenModificationAdapter.toJson(writer, value.choosenModification)
        writer.endObject()
    }
}
