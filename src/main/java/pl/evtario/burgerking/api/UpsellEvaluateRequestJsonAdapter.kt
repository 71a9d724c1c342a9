/*
 * Converts UpsellEvaluateRequest to and from a JSON object with the keys restaurantId,
 * deliveryType, basket and upsellRules, passing each value to an adapter obtained from Moshi.
 * fromJson reads the keys in any order into nullable locals and skips unknown keys. An explicit
 * JSON null for any key throws. The object is then built through the Kotlin default-argument
 * constructor, so an absent upsellRules falls back to the class default. toJson writes all four
 * keys in a fixed order. The only mutable state is the cached constructor, which all calls on one
 * adapter instance share.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UpsellEvaluateRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<UpsellEvaluateRequest>() {
    /**
     * Order matters: selectName returns the index of the matched name here, and the when branches
     * in fromJson read 0 to 3 as restaurantId through upsellRules.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restaurantId", "deliveryType",
            "basket", "upsellRules")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "restaurantId")

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType> =
            moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    private val basketAdapter: JsonAdapter<Basket> = moshi.adapter(Basket::class.java, emptySet(),
            "basket")

    private val mapOfStringUpsellRuleEvaluateAdapter: JsonAdapter<Map<String, UpsellRuleEvaluate>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            UpsellRuleEvaluate::class.java), emptySet(), "upsellRules")

    /**
     * Filled on the first fromJson call; concurrent first calls may each look the constructor up,
     * and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<UpsellEvaluateRequest>? = null

    /**
     * A capacity of 43 is the exact length of the result: 21 characters of prefix, 21 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpsellEvaluateRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsellEvaluateRequest {
        var restaurantId: Int? = null
        var deliveryType: DeliveryType? = null
        var basket: Basket? = null
        var upsellRules: Map<String, UpsellRuleEvaluate>? = null
        // A set bit tells the constructor to use that parameter's default; bit 3 (value 8) is
        // upsellRules, so input without that key leaves the mask at -1 and the default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> restaurantId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("restaurantId", "restaurantId", reader)
                1 -> deliveryType = deliveryTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("deliveryType", "deliveryType", reader)
                2 -> basket = basketAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("basket", "basket", reader)
                3 -> {
                    upsellRules = mapOfStringUpsellRuleEvaluateAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("upsellRules", "upsellRules", reader)
                    // Clears the bit of upsellRules so the default constructor keeps the read value
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up by its exact parameter list: the four properties, the int
        // mask, then the marker type that the trailing null fills.
        val localConstructor = constructorRef ?: UpsellEvaluateRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, DeliveryType::class.java, Basket::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Required fields are checked only here, after the whole object is read, so a missing
        // restaurantId, deliveryType or basket throws even if every other key was valid;
        // upsellRules may be null because its set mask bit makes the constructor ignore it.
        return localConstructor.newInstance(
            restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId", reader),
            deliveryType ?: throw Util.missingProperty("deliveryType", "deliveryType", reader),
            basket ?: throw Util.missingProperty("basket", "basket", reader),
            upsellRules,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: UpsellEvaluateRequest?) {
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
        writer.name("upsellRules")
        mapOfStringUpsellRuleEvaluateAdapter.toJson(writer, value.upsellRules)
        writer.endObject()
    }
}
