/*
 * Converts JSON objects to Restaurant instances and back with Moshi. Reading walks the object's
 * keys once and matches each key against a fixed table by index. It stores the value in a local
 * variable and clears that key's bit in a mask. It then builds the Restaurant through a reflective
 * constructor that takes those values plus the mask, so a parameter whose bit stays set can take
 * its declared default. The constructor lookup happens on the first read and is cached in a
 * volatile field shared by later calls. Writing emits the properties in the same fixed order
 * through delegate adapters that the constructor gets from the Moshi instance.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only in the field initialisers to get delegate adapters; it is not
 * kept as a field.
 */
class RestaurantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Restaurant>() {

    /**
     * Key table for selectName. Each name's position is its branch number in fromJson's when. For
     * indices 1 to 28 it is also the mask bit that branch clears. It is also the constructor
     * parameter position, so inserting or reordering a name means renumbering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "brand", "addressCity", "addressStreet",
        "addressStreetNo", "addressPostalCode", "phoneNo", "delivery",
        "takeaway", "dineIn", "takeout", "prepareMealTime", "openHours",
        "closeAllDay",
        "openMonFrom", "openMonTo",
        "openTueFrom", "openTueTo",
        "openWedFrom", "openWedTo",
        "openThuFrom", "openThuTo",
        "openFriFrom", "openFriTo",
        "openSatFrom", "openSatTo",
        "openSunFrom", "openSunTo",
        "filters"
    )
    /**
     * One Int adapter serves both id and prepareMealTime; the last argument only names a property
     * for Moshi's messages and does not limit the adapter to id.
     */
    private val intAdapter = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by every String property: name, brand, the four address fields, phoneNo and the
     * fourteen opening-time fields from openMonFrom to openSunTo.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Shared by delivery, takeaway, dineIn, takeout and closeAllDay.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "delivery"
    )

    /**
     * Built from a parameterized List type so that Moshi returns a list adapter that decodes each
     * element with the RestaurantOpenHours adapter.
     */
    private val listOfRestaurantOpenHoursAdapter = moshi.adapter<List<RestaurantOpenHours>>(
        Types.newParameterizedType(List::class.java, RestaurantOpenHours::class.java),
        emptySet(),
        "openHours"
    )

    /**
     * Holds the reflective constructor after the first fromJson. Volatile means a value stored by
     * one thread is visible to others. Two threads racing here only repeat the lookup, and each
     * lookup gives an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Restaurant>? = null
    /**
     * The only delegate typed with a nullable result, matching the filters branch in fromJson,
     * which keeps a JSON null instead of throwing.
     */
    private val nullableListOfFilterAdapter =
        moshi.adapter<List<Filter>?>(
            Types.newParameterizedType(List::class.java, Filter::class.java),
            emptySet(),
            "filters"
        )

    /**
     * Returns a fixed label naming Restaurant; it reads no state, so it gives the same text for
     * every instance.
     */
    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("Restaurant").append(')').toString()
    }

    /**
     * Reads one JSON object and returns a Restaurant. It throws when id is missing, or when any
     * property other than filters holds an explicit null. Keys not listed in options are dropped.
     */
    override fun fromJson(reader: JsonReader): Restaurant {
        // Each local starts at null, or at false or 0 for the booleans and prepareMealTime. A
        // local whose key never appears still fills its argument slot, but its set mask bit lets
        // the constructor use a declared default instead.
        var id: Int? = null
        var name: String? = null
        var brand: String? = null
        var addressCity: String? = null
        var addressStreet: String? = null
        var addressStreetNo: String? = null
        var addressPostalCode: String? = null
        var phoneNo: String? = null
        var delivery: Boolean? = false
        var takeaway: Boolean? = false
        var dineIn: Boolean? = false
        var takeout: Boolean? = false
        var prepareMealTime: Int? = 0
        var openHours: List<RestaurantOpenHours>? = null
        var closeAllDay: Boolean? = false
        var openMonFrom: String? = null
        var openMonTo: String? = null
        var openTueFrom: String? = null
        var openTueTo: String? = null
        var openWedFrom: String? = null
        var openWedTo: String? = null
        var openThuFrom: String? = null
        var openThuTo: String? = null
        var openFriFrom: String? = null
        var openFriTo: String? = null
        var openSatFrom: String? = null
        var openSatTo: String? = null
        var openSunFrom: String? = null
        var openSunTo: String? = null
        var filters: List<Filter>? = null
        // -1 has all 32 bits set, so every parameter starts out marked as absent. For example, a
        // body holding only id and name ends with mask = -1 and 0xFFFFFFFD = 0xFFFFFFFD. Then
        // every later parameter that declares a default receives it.
        var mask = -1

        reader.beginObject()
        // Keys may come in any order. A repeated key overwrites the earlier local, and clearing
        // its already cleared bit again changes nothing.
        while (reader.hasNext()) {
            // selectName returns the key's index in options. When the name is not listed it
            // returns -1 and does not consume the name.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested structures included, are
                    // consumed so that the next hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }

                // id clears no mask bit. Its presence is checked only when the constructor is
                // called, after the whole object has been read.
                0 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }

                1 -> {
                    // An explicit JSON null throws the JsonDataException built by unexpectedNull
                    // rather than falling back to a default. Only leaving the key out gives the
                    // default.
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    // 0xFFFFFFFD has every bit set except bit 1, so this clears exactly name's
                    // bit. Each later branch uses the mask for its own index; brand at index 2,
                    // for example, uses 0xFFFFFFFB.
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    brand =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brand",
                            "brand",
                            reader
                        )
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    addressCity =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressCity",
                            "addressCity",
                            reader
                        )
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    addressStreet =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressStreet",
                            "addressStreet",
                            reader
                        )
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    addressStreetNo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressStreetNo",
                            "addressStreetNo",
                            reader
                        )
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    addressPostalCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addressPostalCode",
                            "addressPostalCode",
                            reader
                        )
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    phoneNo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "phoneNo",
                            "phoneNo",
                            reader
                        )
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // A JSON null here throws like the string fields. A missing delivery key
                    // leaves the local false and its bit 8 set.
                    delivery =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "delivery",
                            "delivery",
                            reader
                        )
                    mask = mask and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    takeaway =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "takeaway",
                            "takeaway",
                            reader
                        )
                    mask = mask and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    dineIn =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dineIn",
                            "dineIn",
                            reader
                        )
                    mask = mask and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    takeout =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "takeout",
                            "takeout",
                            reader
                        )
                    mask = mask and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    // prepareMealTime reuses the id adapter and clears bit 12. A missing key
                    // leaves the local at 0 with the bit still set.
                    prepareMealTime =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "prepareMealTime",
                            "prepareMealTime",
                            reader
                        )
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    // A null list throws, and so does an element the RestaurantOpenHours adapter
                    // rejects. An empty array is accepted and clears bit 13.
                    openHours =
                        listOfRestaurantOpenHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openHours",
                            "openHours",
                            reader
                        )
                    mask = mask and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    // closeAllDay clears bit 14, the last boolean bit. The opening-time strings
                    // after it use bits 15 to 28 in pairs, from-time then to-time for each day.
                    closeAllDay =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "closeAllDay",
                            "closeAllDay",
                            reader
                        )
                    mask = mask and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    openMonFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openMonFrom",
                            "openMonFrom",
                            reader
                        )
                    mask = mask and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    openMonTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openMonTo",
                            "openMonTo",
                            reader
                        )
                    mask = mask and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    openTueFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openTueFrom",
                            "openTueFrom",
                            reader
                        )
                    mask = mask and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    openTueTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openTueTo",
                            "openTueTo",
                            reader
                        )
                    mask = mask and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    openWedFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openWedFrom",
                            "openWedFrom",
                            reader
                        )
                    mask = mask and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    openWedTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openWedTo",
                            "openWedTo",
                            reader
                        )
                    mask = mask and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    openThuFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openThuFrom",
                            "openThuFrom",
                            reader
                        )
                    mask = mask and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    openThuTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openThuTo",
                            "openThuTo",
                            reader
                        )
                    mask = mask and 0xFFBFFFFF.toInt()
                }

                23 -> {
                    openFriFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openFriFrom",
                            "openFriFrom",
                            reader
                        )
                    mask = mask and 0xFF7FFFFF.toInt()
                }

                24 -> {
                    openFriTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openFriTo",
                            "openFriTo",
                            reader
                        )
                    mask = mask and 0xFEFFFFFF.toInt()
                }

                25 -> {
                    openSatFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openSatFrom",
                            "openSatFrom",
                            reader
                        )
                    mask = mask and 0xFDFFFFFF.toInt()
                }

                26 -> {
                    openSatTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openSatTo",
                            "openSatTo",
                            reader
                        )
                    mask = mask and 0xFBFFFFFF.toInt()
                }

                27 -> {
                    openSunFrom =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openSunFrom",
                            "openSunFrom",
                            reader
                        )
                    mask = mask and 0xF7FFFFFF.toInt()
                }

                28 -> {
                    openSunTo =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openSunTo",
                            "openSunTo",
                            reader
                        )
                    mask = mask and 0xEFFFFFFF.toInt()
                }

                // Unlike every other branch, a JSON null is stored as is, and this branch leaves
                // mask unchanged.
                29 -> filters = nullableListOfFilterAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace. Because this runs before construction, a missing id is
        // reported only after the entire object has been read.
        reader.endObject()
        // The parameter types are the 30 property types in options order, followed by the Int mask
        // and the marker class. If this list does not match a constructor of Restaurant,
        // getDeclaredConstructor throws NoSuchMethodException on the first read. Once a lookup
        // succeeds, later reads reuse the cached value.
        val localConstructor: Constructor<Restaurant> = constructorRef ?: Restaurant::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Arguments must follow the same order as the parameter types above. The mask comes right
        // after filters, and the trailing null fills the marker slot. Only id is checked here:
        // missingProperty throws when its key never appeared.
        val result = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name,
            brand,
            addressCity,
            addressStreet,
            addressStreetNo,
            addressPostalCode,
            phoneNo,
            delivery,
            takeaway,
            dineIn,
            takeout,
            prepareMealTime,
            openHours,
            closeAllDay,
            openMonFrom,
            openMonTo,
            openTueFrom,
            openTueTo,
            openWedFrom,
            openWedTo,
            openThuFrom,
            openThuTo,
            openFriFrom,
            openFriTo,
            openSatFrom,
            openSatTo,
            openSunFrom,
            openSunTo,
            filters,
            mask,
            null
        )
        return result
    }

    /**
     * Writes a name and value for each of the 30 properties in options order, which matches the
     * order fromJson expects, though fromJson accepts any order.
     */
    override fun toJson(writer: JsonWriter, value: Restaurant?) {
        // A null Restaurant is rejected here. Wrapping this adapter with nullSafe() makes Moshi
        // write JSON null before this method is reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name written below must be followed by exactly one value from its delegate, or the
        // writer raises an error at the next name.
        writer.beginObject()
        writer.name("id")
        // id and prepareMealTime are written with the same Int delegate used when reading.
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("addressCity")
        stringAdapter.toJson(writer, value.addressCity)
        writer.name("addressStreet")
        stringAdapter.toJson(writer, value.addressStreet)
        writer.name("addressStreetNo")
        stringAdapter.toJson(writer, value.addressStreetNo)
        writer.name("addressPostalCode")
        stringAdapter.toJson(writer, value.addressPostalCode)
        writer.name("phoneNo")
        stringAdapter.toJson(writer, value.phoneNo)
        writer.name("delivery")
        booleanAdapter.toJson(writer, value.delivery)
        writer.name("takeaway")
        booleanAdapter.toJson(writer, value.takeaway)
        writer.name("dineIn")
        booleanAdapter.toJson(writer, value.dineIn)
        writer.name("takeout")
        booleanAdapter.toJson(writer, value.takeout)
        writer.name("prepareMealTime")
        intAdapter.toJson(writer, value.prepareMealTime)
        writer.name("openHours")
        // Goes through the list delegate, which writes a JSON array and encodes each
        // RestaurantOpenHours element with its own adapter.
        listOfRestaurantOpenHoursAdapter.toJson(writer, value.openHours)
        writer.name("closeAllDay")
        booleanAdapter.toJson(writer, value.closeAllDay)
        writer.name("openMonFrom")
        // The fourteen opening-time strings follow in pairs, from-time then to-time, Monday
        // through Sunday.
        stringAdapter.toJson(writer, value.openMonFrom)
        writer.name("openMonTo")
        stringAdapter.toJson(writer, value.openMonTo)
        writer.name("openTueFrom")
        stringAdapter.toJson(writer, value.openTueFrom)
        writer.name("openTueTo")
        stringAdapter.toJson(writer, value.openTueTo)
        writer.name("openWedFrom")
        stringAdapter.toJson(writer, value.openWedFrom)
        writer.name("openWedTo")
        stringAdapter.toJson(writer, value.openWedTo)
        writer.name("openThuFrom")
        stringAdapter.toJson(writer, value.openThuFrom)
        writer.name("openThuTo")
        stringAdapter.toJson(writer, value.openThuTo)
        writer.name("openFriFrom")
        stringAdapter.toJson(writer, value.openFriFrom)
        writer.name("openFriTo")
        stringAdapter.toJson(writer, value.openFriTo)
        writer.name("openSatFrom")
        stringAdapter.toJson(writer, value.openSatFrom)
        writer.name("openSatTo")
        stringAdapter.toJson(writer, value.openSatTo)
        writer.name("openSunFrom")
        stringAdapter.toJson(writer, value.openSunFrom)
        writer.name("openSunTo")
        stringAdapter.toJson(writer, value.openSunTo)
        writer.name("filters")
        // A null filters list is passed to the nullable delegate. Whether the key then appears
        // with null or is dropped depends on the writer's serializeNulls setting.
        nullableListOfFilterAdapter.toJson(writer, value.filters)
        // Closes the object opened by beginObject above; a writer left without it would hold an
        // unfinished document.
        writer.endObject()
    }
}
