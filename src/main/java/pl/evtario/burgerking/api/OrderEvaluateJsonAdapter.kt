/*
 * Converts an OrderEvaluate to and from a JSON object with the keys restaurantId, deliveryType,
 * basket and deliveryProvider. Reading walks the object once, hands each known key to its per-type
 * adapter and skips any other key. It then builds the instance through a reflected constructor
 * that also takes a bit mask of which defaulted parameters were read. Writing emits all four keys
 * in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderEvaluateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderEvaluate>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering or adding a name means changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("restaurantId", "deliveryType", "basket", "deliveryProvider")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "restaurantId"
    )

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType> =
        moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    private val basketAdapter: JsonAdapter<Basket> =
        moshi.adapter(Basket::class.java, emptySet(), "basket")

    private val nullableDeliveryProviderAdapter: JsonAdapter<DeliveryProvider?> =
        moshi.adapter(DeliveryProvider::class.java, emptySet(), "deliveryProvider")

    /**
     * Filled on the first fromJson call; concurrent first calls may each look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OrderEvaluate>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OrderEvaluate").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderEvaluate {
        var restaurantId: Int? = null
        var deliveryType: DeliveryType? = null
        var basket: Basket? = null
        var deliveryProvider: DeliveryProvider? = null
        // A cleared bit tells the default constructor that the parameter was read from JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here with unexpectedNull, while a key
                // that never appears is reported later by missingProperty.
                0 -> restaurantId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "restaurantId",
                        "restaurantId",
                        reader
                    )

                1 -> deliveryType = deliveryTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "deliveryType",
                        "deliveryType",
                        reader
                    )

                2 -> basket = basketAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("basket", "basket", reader)

                3 -> {
                    deliveryProvider = nullableDeliveryProviderAdapter.fromJson(reader)
                    // 0xfffffff7 is -1 with bit 3 cleared, marking the fourth parameter as read;
                    // an explicit JSON null still clears it, so null is passed instead of the
                    // default, while an absent key leaves the bit set.
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    // selectName returns -1 for names outside options, and both the name and its
                    // whole value, nested content included, must be skipped to keep the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrderEvaluate> = constructorRef ?:
        OrderEvaluate::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, DeliveryType::class.java, Basket::class.java, DeliveryProvider::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required fields are checked only after the whole object is consumed, so key order in the
        // JSON does not matter; the trailing null fills the marker parameter.
        return localConstructor.newInstance(restaurantId ?:
            throw Util.missingProperty("restaurantId", "restaurantId", reader), deliveryType ?:
            throw Util.missingProperty("deliveryType", "deliveryType", reader), basket ?:
            throw Util.missingProperty("basket", "basket", reader), deliveryProvider, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: OrderEvaluate?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("restaurantId")
        intAdapter.toJson(writer, value.restaurantId)
        writer.name("deliveryType")
        deliveryTypeAdapter.toJson(writer, value.deliveryType)
        writer.name("basket")
        basketAdapter.toJson(writer, value.basket)
        writer.name("deliveryProvider")
        nullableDeliveryProviderAdapter.toJson(writer, value.deliveryProvider)
        writer.endObject()
    }
}
