/*
 * Converts AddressesResponse to and from a JSON object whose addresses key holds an array of
 * ApiAddress. The Moshi instance supplies the list adapter at construction. fromJson scans all
 * keys and builds the object after the closing brace. toJson writes the list back under the same
 * key.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addresses")

    /**
     * The adapter is requested with a parameterized List<ApiAddress> type, because
     * List::class.java alone carries no element type at runtime.
     */
    private val listOfApiAddressAdapter: JsonAdapter<List<ApiAddress>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiAddress::class.java),
            emptySet(), "addresses")

    override fun toString(): String = "GeneratedJsonAdapter(AddressesResponse)"

    override fun fromJson(reader: JsonReader): AddressesResponse {
        var addresses: List<ApiAddress>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while an empty array is accepted and gives an
                // empty list.
                0 -> addresses = listOfApiAddressAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("addresses", "addresses", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing addresses key throws here, so a parsed response always has a non-null list.
        return AddressesResponse(
            addresses = addresses ?: throw Util.missingProperty("addresses", "addresses", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AddressesResponse?) {
        // This adapter cannot write null, so callers that need null output wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addresses")
        listOfApiAddressAdapter.toJson(writer, value.addresses)
        writer.endObject()
    }
}
