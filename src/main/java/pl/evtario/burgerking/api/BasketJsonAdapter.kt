/*
 * Reads and writes a Basket as a JSON object with "discounts" and "basketLines" keys, handing each
 * list to a Moshi adapter created once from the supplied Moshi instance. fromJson accepts the keys
 * in any order, skips unknown keys and throws on an explicit JSON null. It falls back to empty
 * lists when a key is absent. toJson always writes both keys in the same order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BasketJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Basket>() {

    /**
     * selectName returns the index of the matched name in this list, so 0 means discounts and 1
     * means basketLines; the when branches below depend on this order.
     */
    private val options = JsonReader.Options.of("discounts", "basketLines")

    private val listOfDiscountAdapter = moshi.adapter<List<Discount>>(
        Types.newParameterizedType(List::class.java, Discount::class.java),
        emptySet(), "discounts",
    )

    private val mutableListOfBasketPositionAdapter = moshi.adapter<MutableList<BasketPosition>>(
        Types.newParameterizedType(MutableList::class.java, BasketPosition::class.java),
        emptySet(), "basketLines",
    )

    override fun fromJson(reader: JsonReader): Basket {
        var discounts: List<Discount>? = null
        var basketLines: MutableList<BasketPosition>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here fails, unlike a missing key, which gets a default below.
                0 -> discounts = listOfDiscountAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "discounts", "discounts", reader)
                1 -> basketLines = mutableListOfBasketPositionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("basketLines", "basketLines", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null. For example, {"basketLines":[]} yields
        // a Basket with an empty discounts list.
        return Basket(
            discounts ?: emptyList(),
            basketLines ?: arrayListOf(),
        )
    }

    override fun toJson(writer: JsonWriter, value: Basket?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discounts")
        listOfDiscountAdapter.toJson(writer, value.discounts)
        writer.name("basketLines")
        mutableListOfBasketPositionAdapter.toJson(writer, value.basketLines)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Basket)"
    }
}
