/*
 * Converts RestaurantsResponse to and from a JSON object with one required restaurants array. Each
 * element is handled by the List<RestaurantInfo> adapter that the Moshi instance supplies. Reading
 * fails on a null or absent array, and unknown keys are skipped.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RestaurantsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantsResponse>() {
    /**
     * selectName returns 0 for "restaurants" and -1 for any other key, which the when in fromJson
     * branches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("restaurants")
    private val listOfRestaurantInfoAdapter: JsonAdapter<List<RestaurantInfo>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, RestaurantInfo::class.java),
        emptySet(), "restaurants")

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RestaurantsResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RestaurantsResponse {
        var restaurants: List<RestaurantInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once. A repeated key overwrites the earlier list.
                0 -> restaurants = listOfRestaurantInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("restaurants", "restaurants", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader in step for the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key is required: {} throws missingProperty, while {"restaurants":[]} yields an empty
        // list.
        return RestaurantsResponse(
                restaurants = restaurants ?: throw Util.missingProperty("restaurants",
                        "restaurants", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RestaurantsResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("restaurants")
        listOfRestaurantInfoAdapter.toJson(writer, value.restaurants)
        writer.endObject()
    }
}
