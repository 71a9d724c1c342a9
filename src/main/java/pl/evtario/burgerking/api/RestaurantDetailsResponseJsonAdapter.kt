/*
 * Reads and writes a RestaurantDetailsResponse whose only known key is details, passing the nested
 * value to a nullable Restaurant adapter. fromJson records in a mask whether details appeared and
 * builds the result through a defaults constructor found once by reflection.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestaurantDetailsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RestaurantDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("details")

    private val nullableRestaurantAdapter: JsonAdapter<Restaurant?> =
            moshi.adapter(Restaurant::class.java, emptySet(), "details")

    @Volatile
    private var constructorRef: Constructor<RestaurantDetailsResponse>? = null

    /**
     * 47 is the length of "GeneratedJsonAdapter(RestaurantDetailsResponse)".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RestaurantDetailsResponse").append(')') }

    override fun fromJson(reader: JsonReader): RestaurantDetailsResponse {
        var details: Restaurant? = null
        // A cleared bit tells the synthetic constructor that the value was read and its default is not used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    details = nullableRestaurantAdapter.fromJson(reader)
                    // The bit is cleared whenever the key appears, even with a JSON null.
                    // {"details":null} gives mask 0xFFFFFFFE, so the null is used as read. {}
                    // keeps mask -1, so the constructor applies the default, which is also null.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor's parameters are the Restaurant, an int mask and the marker type. The
        // lookup runs once and is stored in constructorRef for later calls.
        val localConstructor: Constructor<RestaurantDetailsResponse> = constructorRef ?:
        RestaurantDetailsResponse::class.java.getDeclaredConstructor(Restaurant::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
        return localConstructor.newInstance(
                details,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: RestaurantDetailsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("details")
        // A null details still goes through the nullable adapter, so whether the pair appears
        // depends on the writer's serializeNulls setting.
        nullableRestaurantAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
