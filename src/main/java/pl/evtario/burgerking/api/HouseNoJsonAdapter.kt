/*
 * Converts HouseNo values to and from JSON objects through Moshi. Reading walks the object's
 * names, hands "location" to the Location adapter and "houseNumber" to the String adapter, and
 * skips any other name. Both properties must be present and non-null, or reading throws. Writing
 * always emits both names in the same order. The two delegate adapters are fetched from Moshi
 * once, at construction, and reused on every call.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HouseNoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HouseNo>() {
    /**
     * The order here sets the indexes: selectName returns 0 for "location" and 1 for
     * "houseNumber", which match the branches in fromJson, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location", "houseNumber")
    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "houseNumber")

    override fun toString(): String = "GeneratedJsonAdapter(HouseNo)"

    /**
     * If a name appears twice, the later value overwrites the earlier one, so the last value wins.
     */
    override fun fromJson(reader: JsonReader): HouseNo {
        var location: Location? = null
        var houseNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> location = this.locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                1 -> houseNumber = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber", "houseNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key gives a missing-property error here, while an explicit JSON null has
        // already failed above as an unexpected null.
        return HouseNo(
                location = location ?: throw Util.missingProperty("location", "location", reader),
                houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber", reader)
        )
    }

    /**
     * A null value throws rather than writing JSON null. Callers that need null wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: HouseNo?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        this.locationAdapter.toJson(writer, value.location)
        writer.name("houseNumber")
        this.stringAdapter.toJson(writer, value.houseNumber)
        writer.endObject()
    }
}
