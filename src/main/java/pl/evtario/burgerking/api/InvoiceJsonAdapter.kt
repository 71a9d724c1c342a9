/*
 * Converts Invoice values to and from JSON through Moshi, reading all eight properties by name.
 * While reading, each key that appears clears its own bit in a mask. The object is then built
 * through Invoice's Kotlin default-arguments constructor, which fills every property whose bit is
 * still set with its declared default. That constructor is looked up by reflection on first use
 * and cached in a field shared by later calls. Writing always emits every property, including id
 * when it is null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvoiceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Invoice>() {
    /**
     * The position of each name here gives both its selectName index, 0 to 7, and the mask bit
     * that fromJson clears when it sees that name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "taxid", "addressCity",
        "addressStreet", "addressPostalcode", "companyName", "defaultInvoice")
    /**
     * This adapter is nullable, so a JSON null for id is kept as null, while null for a string or
     * for the boolean throws.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "defaultInvoice")
    /**
     * The field is volatile so other threads see the cached constructor. If two threads race, the
     * only cost is a second reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Invoice>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Invoice)"

    override fun fromJson(reader: JsonReader): Invoice {
        var id: Int? = null
        var name: String? = null
        var taxid: String? = null
        var addressCity: String? = null
        var addressStreet: String? = null
        var addressPostalcode: String? = null
        var companyName: String? = null
        var defaultInvoice: Boolean = false
        // Every bit starts set, meaning every property takes its default until its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    // Worked example: JSON holding only "id" and "taxid" leaves the mask at -1 and
                    // ~1 and ~4, which is 0xfffffffa, so name, addressCity, addressStreet,
                    // addressPostalcode, companyName and defaultInvoice get their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // JSON null is rejected here rather than falling back to the "" default, which
                    // applies only when the key is absent.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    taxid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxid",
                        "taxid", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    addressCity = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("addressCity", "addressCity", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    addressStreet = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("addressStreet", "addressStreet", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    addressPostalcode = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("addressPostalcode", "addressPostalcode", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    companyName = this.stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("companyName", "companyName", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    defaultInvoice = this.booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultInvoice", "defaultInvoice", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must match Invoice's declared parameters in order, followed by the
        // int mask and the marker that select the defaults constructor.
        val localConstructor: Constructor<Invoice> = this.constructorRef ?:
        Invoice::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Arguments whose mask bit is still set are ignored in favour of the defaults. This is why
        // the placeholder nulls and false never reach the object.
        return localConstructor.newInstance( id, name, taxid, addressCity, addressStreet, addressPostalcode,
            companyName, defaultInvoice, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Invoice?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("taxid")
        this.stringAdapter.toJson(writer, value.taxid)
        writer.name("addressCity")
        this.stringAdapter.toJson(writer, value.addressCity)
        writer.name("addressStreet")
        this.stringAdapter.toJson(writer, value.addressStreet)
        writer.name("addressPostalcode")
        this.stringAdapter.toJson(writer, value.addressPostalcode)
        writer.name("companyName")
        this.stringAdapter.toJson(writer, value.companyName)
        writer.name("defaultInvoice")
        this.booleanAdapter.toJson(writer, value.defaultInvoice)
        writer.endObject()
    }
}
