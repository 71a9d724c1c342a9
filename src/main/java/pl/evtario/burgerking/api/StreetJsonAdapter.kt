/*
 * Reads and writes a Street as a flat JSON object of eight string fields, using one shared String
 * adapter for all of them. fromJson gathers each field into a nullable local while scanning keys
 * in any order. It skips keys it does not know and constructs Street only after the whole object
 * is consumed. toJson emits the eight keys in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreetJsonAdapter(moshi: Moshi) : JsonAdapter<Street>() {
    /**
     * Names are matched by position, from index 0 for state to index 7 for streetTeryt, and these
     * indexes must line up with the when branches in fromJson.
     */
    private val options =
            JsonReader.Options.of("state", "county", "municipality", "city", "cityDistricted",
                    "prefix", "street", "streetTeryt")
    /**
     * The "state" name passed here is only the first field's name, yet this one adapter is reused
     * for every field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "state")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Street").append(')')
    }

    override fun fromJson(reader: JsonReader): Street {
        // The locals start as null so that after the loop a null still means the key was never
        // seen.
        var state: String? = null
        var county: String? = null
        var municipality: String? = null
        var city: String? = null
        var cityDistricted: String? = null
        var prefix: String? = null
        var street: String? = null
        var streetTeryt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects an explicit JSON null as it is read, and a duplicate key
                // simply overwrites the earlier value.
                0 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                1 -> county = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("county",
                        "county", reader)
                2 -> municipality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "municipality", "municipality", reader)
                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                4 -> cityDistricted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cityDistricted", "cityDistricted", reader)
                5 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
                        "prefix", reader)
                6 -> street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
                        "street", reader)
                7 -> streetTeryt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streetTeryt", "streetTeryt", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input throws missingProperty here. The checks run in
        // constructor-argument order, so the first missing field in that order is the one
        // reported.
        return Street(
state = state ?: throw Util.missingProperty("state", "state", reader),
                county = county ?: throw Util.missingProperty("county", "county", reader),
                municipality = municipality ?: throw Util.missingProperty("municipality",
                        "municipality", reader), city = city ?: throw Util.missingProperty("city",
                "city", reader),
                cityDistricted = cityDistricted ?: throw Util.missingProperty("cityDistricted",
                        "cityDistricted", reader),
                prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
                street = street ?: throw Util.missingProperty("street", "street", reader),
                streetTeryt = streetTeryt ?: throw Util.missingProperty("streetTeryt",
                        "streetTeryt", reader)
        )

    }

    override fun toJson(writer: JsonWriter, value: Street?) {
        // Writing a null Street needs the nullSafe wrapper named in the message, because this
        // adapter by itself throws on null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("county")
        stringAdapter.toJson(writer, value.county)
        writer.name("municipality")
        stringAdapter.toJson(writer, value.municipality)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("cityDistricted")
        stringAdapter.toJson(writer, value.cityDistricted)
        writer.name("prefix")
        stringAdapter.toJson(writer, value.prefix)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("streetTeryt")
        stringAdapter.toJson(writer, value.streetTeryt)
        writer.endObject()
    }
}
