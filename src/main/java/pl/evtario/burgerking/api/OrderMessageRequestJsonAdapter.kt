/*
 * Converts OrderMessageRequest to and from JSON, reading all three keys with one shared non-null
 * String adapter and building the object through its default-argument constructor, cached after
 * first lookup, so an absent type or channel falls back to its declared default.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderMessageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OrderMessageRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderUuid", "type", "channel")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderUuid")

    @Volatile
    private var constructorRef: Constructor<OrderMessageRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(OrderMessageRequest)"

    override fun fromJson(reader: JsonReader): OrderMessageRequest {
        var orderUuid: String? = null
        var type: String? = null
        var channel: String? = null
        // Bits 1 and 2 stand for type and channel, and a set bit selects the default; for
        // {"orderUuid":"a"} the mask stays -1, giving type PICK_ORDER and channel PRINTER, while
        // reading "type" clears 0x2 so the read value is used.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The adapter is non-null, so a JSON null for any key throws instead of
                    // falling back to a default.
                    orderUuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orderUuid", "orderUuid", reader)
                }

                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    channel = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel", "channel", reader)
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()

        val constructor = constructorRef ?: OrderMessageRequest::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // type and channel may still be null here, but only when their mask bits are set, so the
        // constructor ignores them.
        return constructor.newInstance(
            orderUuid ?: throw Util.missingProperty("orderUuid", "orderUuid", reader),
            type, channel, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderMessageRequest?) {
        value ?: throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("orderUuid")
        stringAdapter.toJson(writer, value.orderUuid)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}
