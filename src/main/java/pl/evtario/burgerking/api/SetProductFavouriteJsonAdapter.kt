/*
 * Converts SetProductFavourite to and from a JSON object with the keys isFavourite, deliveryType
 * and product. Each value goes through a per-type adapter that is taken from the Moshi instance
 * once, at construction. As a result, DeliveryType and ProductObject follow whatever adapters
 * Moshi resolves for them. Reading gathers the three values in nullable locals and builds the
 * object only after the closing brace, once all three have been seen.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetProductFavouriteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetProductFavourite>() {
    /**
     * selectName returns each name's index in this list, so the order must match the 0, 1 and 2
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isFavourite", "deliveryType",
        "product"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFavourite")

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType> =
        moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    private val productObjectAdapter: JsonAdapter<ProductObject> =
        moshi.adapter(ProductObject::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): SetProductFavourite {
        var isFavourite: Boolean? = null
        var deliveryType: DeliveryType? = null
        var product: ProductObject? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, its last value wins. An explicit JSON null fails at once
                // instead of waiting for the missing-key check.
                0 -> isFavourite = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isFavourite", "isFavourite", reader
                    )
                1 -> deliveryType = deliveryTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deliveryType", "deliveryType", reader
                    )
                2 -> product = productObjectAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("product", "product", reader)
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields do not stop
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here. For example, {"isFavourite":true,"product":{}}
        // fails and names deliveryType.
        return SetProductFavourite(
            isFavourite
                ?: throw Util.missingProperty("isFavourite", "isFavourite", reader),
            deliveryType
                ?: throw Util.missingProperty("deliveryType", "deliveryType", reader),
            product
                ?: throw Util.missingProperty("product", "product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SetProductFavourite?) {
        // Null is rejected, so callers that need nullable output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value.isFavourite)
        writer.name("deliveryType")
        deliveryTypeAdapter.toJson(writer, value.deliveryType)
        writer.name("product")
        productObjectAdapter.toJson(writer, value.product)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SetProductFavourite)"
    }
}
