/*
 * Converts ApiAddress to and from JSON with Moshi, using one delegate adapter per field type.
 * fromJson reads keys in any order, matches each by its position in options, and records which
 * fields were present by clearing one bit per field in a mask. It then calls the data class's
 * default-argument constructor, looked up by reflection once and cached, so absent fields take
 * their Kotlin defaults rather than null. toJson writes every property under its JSON key in a
 * fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ApiAddress>() {
    /**
     * Each key's index here is its case number in fromJson's when and also its mask bit, so adding
     * or reordering keys must keep all three in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "city",
            "streetPrefix", "street", "houseNumber", "apartNumber", "distance", "lat", "lng", "zip",
            "isDefault", "inDeliveryZone", "location")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "distance")

    /**
     * Non-null delegate for zipCode; fromJson throws when it yields null, since zipCode is not
     * nullable.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "zipCode")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isDefault")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "inDeliveryZone")

    private val nullableLocationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<ApiAddress>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiAddress)"
    }

    override fun fromJson(reader: JsonReader): ApiAddress {
        var id: Int? = null
        var name: String? = null
        var city: String? = null
        var streetPrefix: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var apartNumber: String? = null
        var distance: Double? = null
        var lat: Double? = null
        var lng: Double? = null
        var zipCode: String? = null
        var isDefault = false
        var inDeliveryZone: Boolean? = null
        var location: Location? = null
        // Starts with all bits set, meaning every parameter takes its default; reading key i
        // clears bit i. For example, JSON with only "zip" and "isDefault" clears bits 10 and 11,
        // so the other twelve fields get their declared defaults.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader) as Int?
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    city = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    streetPrefix = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    street = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    apartNumber = nullableStringAdapter.fromJson(reader) as String?
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    distance = nullableDoubleAdapter.fromJson(reader) as Double?
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    lat = nullableDoubleAdapter.fromJson(reader) as Double?
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    lng = nullableDoubleAdapter.fromJson(reader) as Double?
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    zipCode = stringAdapter.fromJson(reader) as String?
                    if (zipCode == null) {
                        throw Util.unexpectedNull("zipCode", "zip", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    // isDefault is a non-null Boolean, so an explicit JSON null fails the same way
                    // as for zip.
                    val temp = booleanAdapter.fromJson(reader)
                    if (temp == null) {
                        throw Util.unexpectedNull("isDefault", "isDefault", reader)
                    } else {
                        isDefault = temp
                    }
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    inDeliveryZone = nullableBooleanAdapter.fromJson(reader) as Boolean?
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    location = nullableLocationAdapter.fromJson(reader) as Location?
                    mask = mask and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Copying to a local reads the volatile field only once per call.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameters are the fourteen properties in declaration order, then an Int mask
            // and the DefaultConstructorMarker, which is the signature Kotlin gives the
            // constructor that fills in default arguments.
            localConstructor = ApiAddress::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Double::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType, Location::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The trailing null fills the marker slot; passing a null zipCode with bit 10 set works
        // because the constructor replaces it with the default.
        return localConstructor!!.newInstance(id, name, city, streetPrefix, street, houseNumber,
                apartNumber, distance, lat, lng, zipCode, isDefault, inDeliveryZone, location, mask,
                null)
    }

    override fun toJson(writer: JsonWriter, value: ApiAddress?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same JSON names fromJson accepts, including "zip" for zipCode,
        // so this output can be read back by the same adapter.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("streetPrefix")
        nullableStringAdapter.toJson(writer, value.streetPrefix)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value.street)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value.houseNumber)
        writer.name("apartNumber")
        nullableStringAdapter.toJson(writer, value.apartNumber)
        writer.name("distance")
        nullableDoubleAdapter.toJson(writer, value.distance)
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        nullableDoubleAdapter.toJson(writer, value.lng)
        writer.name("zip")
        stringAdapter.toJson(writer, value.zipCode)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("inDeliveryZone")
        nullableBooleanAdapter.toJson(writer, value.inDeliveryZone)
        writer.name("location")
        nullableLocationAdapter.toJson(writer, value.location)
        writer.endObject()
    }
}
