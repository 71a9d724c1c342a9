/*
 * Converts a Statuses value to and from a JSON object with the keys status, date and payment,
 * handing each field to an adapter taken from the Moshi instance at construction. fromJson walks
 * the object once, matching keys against a prebuilt options table and skipping keys it does not
 * know. It builds Statuses only after endObject. toJson writes the three keys in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime

class StatusesJsonAdapter(moshi: Moshi) : JsonAdapter<Statuses>() {
    /**
     * Key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering these names means reordering the when branches too.
     */
    private val options = JsonReader.Options.of("status", "date", "payment")
    private val orderStatusEnumAdapter: JsonAdapter<OrderStatusEnum> =
            moshi.adapter(OrderStatusEnum::class.java, emptySet(), "status")
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "date")
    private val nullablePaymentAdapter: JsonAdapter<Payment?> =
            moshi.adapter(Payment::class.java, emptySet(), "payment")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Statuses").append(')')
    }

    override fun fromJson(reader: JsonReader): Statuses {
        var status: OrderStatusEnum? = null
        var date: LocalDateTime? = null
        var payment: Payment? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // status must be non-null: an explicit JSON null throws at once, while a missing
                // key is caught later by missingProperty.
                0 -> status = orderStatusEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                // date and payment accept an explicit JSON null and an absent key alike, and both
                // leave the value null.
                1 -> date = nullableLocalDateTimeAdapter.fromJson(reader)
                2 -> payment = nullablePaymentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Statuses(
status = status ?: throw Util.missingProperty("status", "status", reader),
                date = date,
                payment = payment
        )

    }

    override fun toJson(writer: JsonWriter, value: Statuses?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        orderStatusEnumAdapter.toJson(writer, value.status)
        writer.name("date")
        nullableLocalDateTimeAdapter.toJson(writer, value.date)
        writer.name("payment")
        nullablePaymentAdapter.toJson(writer, value.payment)
        writer.endObject()
    }
}
