/*
 * Converts Items to and from a JSON object with the keys id and isDouble, handing each value to an
 * adapter obtained from the Moshi instance. Reading scans the keys in any order into local
 * variables and records in a bit mask whether isDouble appeared. It then builds the object through
 * Kotlin's defaults-aware synthetic constructor, so an absent isDouble is left to the
 * constructor's default handling. Writing emits both keys in a fixed order.
 */
package pl.evtario.burgerking.api

import java.lang.reflect.Constructor

class ItemsJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<Items>() {
    /**
     * Looked up by reflection on the first read and then reused by later reads on any thread.
     */
    @Volatile private var constructorRef: Constructor<Items>? = null
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("id", "isDouble")
    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(), "id")
    private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "isDouble")

    override fun toString(): String = "GeneratedJsonAdapter(${"Items"})"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): Items {
        var id: Int? = null
        var isDouble: Boolean? = null
        // All bits start set, which marks every defaultable parameter as "use default"; after
        // isDouble is read, the mask becomes -3 (0xFFFFFFFD).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // An explicit JSON null is accepted and still counts as present, so null is
                    // passed instead of the default.
                    isDouble = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv() // Zerujemy flagę 2: wartość isDouble została odczytana
                }
            }
        }
        reader.endObject()
        
        val localConstructor: Constructor<Items> = this.constructorRef ?: Items::class.java.getDeclaredConstructor(
            Int::class.java, 
            Boolean::class.javaObjectType, 
            Int::class.java, 
            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        
        // The trailing null fills the marker parameter, which only serves to single out the
        // synthetic constructor.
        return localConstructor.newInstance(
            id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader), 
            isDouble, 
            mask, 
            null
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: Items?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("isDouble")
        nullableBooleanAdapter.toJson(writer, value.isDouble)
        writer.endObject()
    }
}
