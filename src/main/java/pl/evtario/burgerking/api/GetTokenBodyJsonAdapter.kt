/*
 * Moshi adapter for GetTokenBody that must keep the class's default values for deviceUuidSource
 * and source. fromJson collects the three strings and records in an int bit mask which of the
 * defaulted parameters were actually present. It then builds the object through Kotlin's synthetic
 * default-argument constructor, which takes the values, the mask and a marker. That constructor is
 * looked up by reflection on first use and cached in constructorRef. toJson writes all three
 * fields, defaults included.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<GetTokenBody>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceUuid", "deviceUuidSource", "source")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceUuid")

    @Volatile
    private var constructorRef: Constructor<GetTokenBody>? = null

    override fun toString(): String {
        return buildString (34){
            append("GeneratedJsonAdapter(").append("GetTokenBody").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): GetTokenBody{
        var deviceUuid: String? = null
        var deviceUuidSource: String? = null
        var source: String? = null
        // Bits cleared here mark parameters that were present and must not take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deviceUuid = stringAdapter.fromJson(reader)
                    if (deviceUuid == null) {
                        throw Util.unexpectedNull("deviceUuid", "deviceUuid", reader)
                    }
                }
                1 -> {
                    deviceUuidSource = stringAdapter.fromJson(reader)
                    if (deviceUuidSource == null) {
                        throw Util.unexpectedNull(
                                "deviceUuidSource",
                                "deviceUuidSource",
                                reader
                        )
                    }
                    // Clears bit 1 (value 2), the position of deviceUuidSource among the
                    // constructor parameters, so the parsed value is used instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    source = stringAdapter.fromJson(reader)
                    if (source == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                    // Clears bit 2 (value 4) for source. If only deviceUuid and source are
                    // present, mask0 ends as 0xfffffffb with bit 1 still set, so deviceUuidSource
                    // becomes its default "FINGERPRINT".
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Concurrent first calls may each do the lookup and store the result. The volatile field
        // makes a stored constructor visible to other threads.
        val localConstructor: Constructor<GetTokenBody> = this.constructorRef ?:
            GetTokenBody::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // deviceUuid has no default, so its absence throws. The other two may be passed as null
        // because a set mask bit makes the constructor use the default, and the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
                deviceUuid ?: throw Util.missingProperty("deviceUuid", "deviceUuid", reader),
                deviceUuidSource,
                source,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: GetTokenBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceUuid")
        stringAdapter.toJson(writer, value.deviceUuid)
        writer.name("deviceUuidSource")
        stringAdapter.toJson(writer, value.deviceUuidSource)
        writer.name("source")
        stringAdapter.toJson(writer, value.source)
        writer.endObject()
    }
}
