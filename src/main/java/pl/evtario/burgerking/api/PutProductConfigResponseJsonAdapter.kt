/*
 * Moshi adapter for PutProductConfigResponse, where currentProduct is required and upsell may be
 * absent or null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutProductConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutProductConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentProduct",
            "upsell")

    private val productObjectAdapter: JsonAdapter<ProductObject> =
            moshi.adapter(ProductObject::class.java, emptySet(), "currentProduct")

    /**
     * Nullable adapter type: upsell accepts JSON null, unlike currentProduct, whose null throws
     * unexpectedNull.
     */
    private val nullableUpsellAdapter: JsonAdapter<Upsell?> =
            moshi.adapter(Upsell::class.java, emptySet(), "upsell")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PutProductConfigResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PutProductConfigResponse {
        var currentProduct: ProductObject? = null
        var upsell: Upsell? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unrecognised names give -1 and are skipped along with their values, so extra server
            // fields are ignored; a repeated name keeps the last value.
            when (reader.selectName(options)) {
                0 -> currentProduct = productObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentProduct", "currentProduct", reader)
                // There is no null check here, so both a JSON null and a missing upsell key end as
                // null.
                1 -> upsell = nullableUpsellAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only currentProduct is checked after the loop; for {"upsell": null} this throws
        // missingProperty for currentProduct.
        return PutProductConfigResponse(
                currentProduct = currentProduct ?: throw Util.missingProperty("currentProduct",
                        "currentProduct", reader),
                upsell = upsell
        )
    }

    override fun toJson(writer: JsonWriter, value: PutProductConfigResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in a fixed order, currentProduct before upsell, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("currentProduct")
        productObjectAdapter.toJson(writer, value.currentProduct)
        writer.name("upsell")
        nullableUpsellAdapter.toJson(writer, value.upsell)
        writer.endObject()
    }
}
