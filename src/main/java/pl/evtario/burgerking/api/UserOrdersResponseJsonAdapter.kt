/*
 * Converts UserOrdersResponse to and from a JSON object whose single key "orders" holds a list.
 * Each element goes through the Order adapter that Moshi resolves from the parameterized
 * List<Order> type. The list must be present and non-null, while an empty array is accepted and
 * yields an empty list.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserOrdersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserOrdersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orders")

    /**
     * The parameterized type lets Moshi find the element adapter for Order rather than treating
     * elements as untyped values.
     */
    private val listOfOrderAdapter: JsonAdapter<List<Order>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Order::class.java),
            emptySet(),
            "orders",
        )

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter").append('(').append("UserOrdersResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): UserOrdersResponse {
        var orders: List<Order>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "orders": null is rejected here instead of producing a null list.
                    orders =
                        listOfOrderAdapter.fromJson(reader) ?: throw Util
                            .unexpectedNull("orders", "orders", reader)
                }

                -1 -> {
                    reader.skipName()
                    // Other keys are skipped, so {"orders":[],"total":3} yields an empty list.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserOrdersResponse(
            orders = orders ?: throw Util.missingProperty("orders", "orders", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserOrdersResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orders")
        listOfOrderAdapter.toJson(writer, value.orders)
        writer.endObject()
    }
}
