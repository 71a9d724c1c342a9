/*
 * Converts FavouritesResponse to and from JSON with Moshi, handing the list itself to a
 * list-of-FavouritesData adapter built once from the supplied Moshi instance. Reading walks the
 * object's names, keeps the last "favProducts" value seen, and skips every other name along with
 * its value. Writing always emits that one key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavouritesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FavouritesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("favProducts")

    private val listOfFavouritesDataAdapter: JsonAdapter<List<FavouritesData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FavouritesData::class.java,
            ),
            emptySet(),
            "favProducts",
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FavouritesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FavouritesResponse {
        var favProducts: List<FavouritesData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, here only 0 for "favProducts", or -1
            // for any name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    favProducts = listOfFavouritesDataAdapter.fromJson(reader)
                    // A JSON null for the list is rejected at once rather than treated as an
                    // absent key.
                    if (favProducts == null) {
                        throw Util.unexpectedNull(
                            "favProducts",
                            "favProducts",
                            reader,
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the list is still null after the object closes, the key never appeared, and this is
        // reported as a missing property.
        return FavouritesResponse(
            favProducts = favProducts
                ?: throw Util.missingProperty("favProducts", "favProducts", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FavouritesResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("favProducts")
        listOfFavouritesDataAdapter.toJson(writer, value.favProducts)
        writer.endObject()
    }
}
