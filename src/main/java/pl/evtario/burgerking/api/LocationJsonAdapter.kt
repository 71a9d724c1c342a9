/*
 * Converts Location to and from a JSON object with the numeric keys latitude and longitude,
 * reading and writing both through one shared Double adapter. Keys may appear in any order,
 * unknown keys are skipped, and both keys are required on read.
 */
package pl.evtario.burgerking.api

class LocationJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Location>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("latitude", "longitude")

    /**
     * One adapter serves both coordinates because they share the Double type.
     */
    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, kotlin.collections.emptySet(), "latitude")

    override fun toString(): String = "GeneratedJsonAdapter(${"Location"})"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Location {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose value
            // is then discarded.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName();reader.skipValue() }
                // A JSON null fails here at once, while an absent key fails only after the object
                // is closed.
                0 -> latitude = doubleAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("longitude", "longitude", reader)
            }
        }
        reader.endObject()
        return Location(
                latitude = latitude ?: throw com.squareup.moshi.internal.Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?: throw com.squareup.moshi.internal.Util.missingProperty("longitude", "longitude", reader)
            )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Location?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
