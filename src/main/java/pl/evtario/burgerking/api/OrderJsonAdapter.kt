/*
 * Converts Order objects to and from JSON objects with Moshi, using one named key per Order
 * property. fromJson reads each key once and sends it through the options table to a child
 * adapter. Each child adapter is fetched from the Moshi instance at construction and chosen by the
 * property's type. The Order is then built through a reflected constructor that also takes a
 * bitmask of which values were supplied. toJson writes every key in a fixed order with the same
 * child adapters, and the cached constructor is the only state that changes after construction.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Date

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    /**
     * The position of each name here is the value selectName returns, so it must stay aligned with
     * the when branches in fromJson and with the bits cleared in mask0; for example "isClaim" is
     * index 7 and clears bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "totalGross",
            "totalAmount",
            "cellPhone",
            "deliveryTime",
            "currency",
            "addedAtDate",
            "isClaim",
            "isFavourite",
            "status",
            "restaurant",
            "deliveryNotes",
            "deliveryAddress",
            "orderLines",
            "deliveryType",
            "isRestaurantStillAvailable",
            "isRated",
            "isInvoice",
            "isClaimPossible",
            "pickOrderMessagePossible")

    /**
     * Used only for uuid; the trailing name argument is a label for Moshi's messages, not the JSON
     * key, so one adapter can serve several keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "totalGross")

    /**
     * Shared by cellPhone, currency and deliveryNotes even though it is labelled cellPhone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "cellPhone")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "deliveryTime")

    /**
     * Shared by all seven boolean keys.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isClaim")

    private val orderStatusEnumAdapter: JsonAdapter<OrderStatusEnum> =
            moshi.adapter(OrderStatusEnum::class.java, emptySet(), "status")

    private val nullableRestaurantAdapter: JsonAdapter<Restaurant?> =
            moshi.adapter(Restaurant::class.java, emptySet(), "restaurant")

    private val nullableApiAddressAdapter: JsonAdapter<ApiAddress?> =
            moshi.adapter(ApiAddress::class.java, emptySet(), "deliveryAddress")

    /**
     * Built from a parameterized List<OrderLine> type so each array element is decoded as an
     * OrderLine.
     */
    private val listOfOrderLineAdapter: JsonAdapter<List<OrderLine>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OrderLine::class.java),
            emptySet(), "orderLines")

    private val nullableDeliveryTypeAdapter: JsonAdapter<DeliveryType?> =
            moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    /**
     * Cached constructor looked up on first use; concurrent first calls may each perform the
     * lookup, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * Capacity 27 is the exact length: 21 characters for the prefix, 5 for "Order" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Order").append(')')
    }

    override fun fromJson(reader: JsonReader): Order {
        var uuid: String? = null
        var totalGross: BigDecimal? = null
        var totalAmount: BigDecimal? = null
        var cellPhone: String? = null
        var deliveryTime: Date? = null
        var currency: String? = null
        var addedAtDate: Date? = null
        // Booleans start false only as placeholders; if the key is absent its bit in mask0 stays
        // set, leaving that parameter to the constructor's default handling.
        var isClaim: Boolean = false
        var isFavourite: Boolean = false
        var status: OrderStatusEnum? = null
        var restaurant: Restaurant? = null
        var deliveryNotes: String? = null
        var deliveryAddress: ApiAddress? = null
        var orderLines: List<OrderLine>? = null
        var deliveryType: DeliveryType? = null
        var isRestaurantStillAvailable: Boolean = false
        var isRated: Boolean = false
        var isInvoice: Boolean = false
        var isClaimPossible: Boolean = false
        var pickOrderMessagePossible: Boolean = false

        // mask0 starts with every bit set, and a bit is cleared once the parameter at that
        // position is read. Only positions 7, 8, 13 and 15 to 19 are ever cleared, so a payload
        // whose only optional key is isClaim gives 0xFFFFFF7F.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {

                // A JSON null for uuid fails here, while an absent uuid fails later through
                // missingProperty when the constructor is called.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uuid", "uuid", reader)

                // Nullable keys treat JSON null and absence alike, both yielding null, and touch
                // no mask bit.
                1 -> totalGross = nullableBigDecimalAdapter.fromJson(reader)

                2 -> totalAmount = nullableBigDecimalAdapter.fromJson(reader)

                3 -> cellPhone = nullableStringAdapter.fromJson(reader)

                4 -> deliveryTime = nullableDateAdapter.fromJson(reader)

                5 -> currency = nullableStringAdapter.fromJson(reader)

                6 -> addedAtDate = nullableDateAdapter.fromJson(reader)

                7 -> {
                    isClaim = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isClaim", "isClaim", reader)

                    // Clears bit 7 (0x80), matching isClaim's position in the constructor's
                    // parameter list.
                    mask0 = mask0 and (0XFFFFFF7F.toInt())
                }

                8 -> {
                    isFavourite = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isFavourite", "isFavourite", reader)

                    mask0 = mask0 and (0XFFFFFEFF.toInt())
                }

                // Like uuid: null fails here, and absence fails at construction.
                9 -> status = orderStatusEnumAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("status", "status", reader)

                10 -> restaurant = nullableRestaurantAdapter.fromJson(reader)

                11 -> deliveryNotes = nullableStringAdapter.fromJson(reader)

                12 -> deliveryAddress = nullableApiAddressAdapter.fromJson(reader)

                13 -> {
                    // orderLines rejects JSON null but may be absent, in which case null is passed
                    // with bit 13 still set.
                    orderLines = listOfOrderLineAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("orderLines", "orderLines", reader)

                    mask0 = mask0 and (0XFFFFDFFF.toInt())
                }

                14 -> deliveryType = nullableDeliveryTypeAdapter.fromJson(reader)

                15 -> {
                    isRestaurantStillAvailable = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRestaurantStillAvailable",
                            "isRestaurantStillAvailable", reader)

                    mask0 = mask0 and (0XFFFF7FFF.toInt())
                }

                16 -> {
                    isRated = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRated", "isRated", reader)

                    mask0 = mask0 and (0XFFFEFFFF.toInt())
                }

                17 -> {
                    isInvoice = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isInvoice", "isInvoice", reader)

                    mask0 = mask0 and (0XFFFDFFFF.toInt())
                }

                18 -> {
                    isClaimPossible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isClaimPossible", "isClaimPossible", reader)

                    mask0 = mask0 and (0XFFFBFFFF.toInt())
                }

                19 -> {
                    pickOrderMessagePossible = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pickOrderMessagePossible",
                            "pickOrderMessagePossible", reader)

                    mask0 = mask0 and (0XFFF7FFFF.toInt())
                }

                -1 -> {
                    // Unknown keys are discarded together with their whole value, nested or not,
                    // so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must match beginObject; the reader has to reach the object's end before construction so
        // the next value can be read.
        reader.endObject()

        // Parameter types list the twenty properties in options order, then an Int for mask0 and
        // the marker type. Any change to Order's constructor must be mirrored here, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<Order> = constructorRef ?:
                Order::class.java.getDeclaredConstructor(String::class.java,
                BigDecimal::class.java,
                BigDecimal::class.java,
                String::class.java,
                Date::class.java,
                String::class.java,
                Date::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                OrderStatusEnum::class.java,
                Restaurant::class.java,
                String::class.java,
                ApiAddress::class.java,
                List::class.java,
                DeliveryType::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the lookup so later calls skip the reflection.
            constructorRef = it
        }
        // Arguments follow the same order as the looked-up types, and the trailing null fills the
        // marker slot. Required-key checks for uuid and status run here, so a missing key is
        // reported only after the whole object has been consumed.
        return localConstructor.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            totalGross,
            totalAmount,
            cellPhone,
            deliveryTime,
            currency,
            addedAtDate,
            isClaim,
            isFavourite,
            status ?: throw Util.missingProperty("status", "status", reader),
            restaurant,
            deliveryNotes,
            deliveryAddress,
            orderLines,
            deliveryType,
            isRestaurantStillAvailable,
            isRated,
            isInvoice,
            isClaimPossible,
            pickOrderMessagePossible,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) {
            // A null Order is rejected outright; to accept nullable values, wrap the adapter with
            // nullSafe as the message says.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as options; nullable properties go
        // through the nullable adapters, so nulls are passed to the writer rather than filtered
        // here.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("totalGross")
        nullableBigDecimalAdapter.toJson(writer, value.totalGross)
        writer.name("totalAmount")
        nullableBigDecimalAdapter.toJson(writer, value.totalAmount)
        writer.name("cellPhone")
        nullableStringAdapter.toJson(writer, value.cellPhone)
        writer.name("deliveryTime")
        nullableDateAdapter.toJson(writer, value.deliveryTime)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("addedAtDate")
        nullableDateAdapter.toJson(writer, value.addedAtDate)
        writer.name("isClaim")
        booleanAdapter.toJson(writer, value.isClaim)
        writer.name("isFavourite")
        booleanAdapter.toJson(writer, value.isFavourite)
        writer.name("status")
        orderStatusEnumAdapter.toJson(writer, value.status)
        writer.name("restaurant")
        nullableRestaurantAdapter.toJson(writer, value.restaurant)
        writer.name("deliveryNotes")
        nullableStringAdapter.toJson(writer, value.deliveryNotes)
        writer.name("deliveryAddress")
        nullableApiAddressAdapter.toJson(writer, value.deliveryAddress)
        writer.name("orderLines")
        listOfOrderLineAdapter.toJson(writer, value.orderLines)
        writer.name("deliveryType")
        nullableDeliveryTypeAdapter.toJson(writer, value.deliveryType)
        writer.name("isRestaurantStillAvailable")
        booleanAdapter.toJson(writer, value.isRestaurantStillAvailable)
        writer.name("isRated")
        booleanAdapter.toJson(writer, value.isRated)
        writer.name("isInvoice")
        booleanAdapter.toJson(writer, value.isInvoice)
        writer.name("isClaimPossible")
        booleanAdapter.toJson(writer, value.isClaimPossible)
        writer.name("pickOrderMessagePossible")
        booleanAdapter.toJson(writer, value.pickOrderMessagePossible)
        writer.endObject()
    }
}
