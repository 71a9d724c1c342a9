/*
 * Maps OrderBasketSubmit to and from JSON with Moshi, handing each property to a child adapter
 * fetched once from the Moshi instance at construction. fromJson matches each key against a fixed
 * name table, keeps each value in a local, and clears one bit of an int mask whenever an optional
 * parameter is read. It then calls, through reflection, the Kotlin constructor variant that takes
 * that mask plus a marker, so parameters whose bit is still set get their declared defaults. The
 * constructor lookup is cached in a volatile field. toJson writes the sixteen keys in the same
 * order as the name table.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderBasketSubmitJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderBasketSubmit>() {
    /**
     * selectName returns a key's position in this list, and that position is the when branch taken
     * in fromJson, so reordering or inserting names here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("basket",
        "customer", "deliveryAddress", "deliveryNotes", "deliveryTime", "orderInvoice", "invoice",
        "deliveryType", "paymentType", "cashDeclared", "restaurantId", "takeAwayPass", "agreements",
        "mobileDeviceId", "reorder", "driveThru")

    private val basketAdapter: JsonAdapter<Basket> = moshi.adapter(Basket::class.java, emptySet(),
        "basket")

    private val nullableCustomerAdapter: JsonAdapter<Customer?> =
        moshi.adapter(Customer::class.java, emptySet(), "customer")

    private val nullableApiAddressAdapter: JsonAdapter<ApiAddress?> =
        moshi.adapter(ApiAddress::class.java, emptySet(), "deliveryAddress")

    /**
     * Shared by deliveryNotes, deliveryTime, cashDeclared, takeAwayPass and mobileDeviceId; being
     * non-null, a JSON null for any of them makes fromJson throw unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deliveryNotes")

    private val nullableInvoiceAdapter: JsonAdapter<Invoice?> =
        moshi.adapter(Invoice::class.java, emptySet(), "orderInvoice")

    /**
     * Shared by invoice and reorder, both passed to primitive boolean constructor parameters.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "invoice")

    private val deliveryTypeAdapter: JsonAdapter<DeliveryType> =
        moshi.adapter(DeliveryType::class.java, emptySet(), "deliveryType")

    private val nullablePaymentTypeApiAdapter: JsonAdapter<PaymentTypeApi?> =
        moshi.adapter(PaymentTypeApi::class.java, emptySet(), "paymentType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "restaurantId")

    private val agreementsAdapter: JsonAdapter<Agreements> =
        moshi.adapter(Agreements::class.java, emptySet(), "agreements")

    /**
     * javaObjectType gives a boxed Boolean adapter, so driveThru accepts a JSON null where invoice
     * and reorder would throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "driveThru")

    /**
     * Filled on the first fromJson call and reused afterwards; if two threads race, both look up
     * the same constructor and either store is fine to keep.
     */
    @Volatile
    private var constructorRef: Constructor<OrderBasketSubmit>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderBasketSubmit").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderBasketSubmit {
        var basket: Basket? = null
        var customer: Customer? = null
        var deliveryAddress: ApiAddress? = null
        var deliveryNotes: String? = null
        var deliveryTime: String? = null
        var orderInvoice: Invoice? = null
        // The false here only fills the slot when the key is absent; the mask bit then stays set
        // and the constructor substitutes the declared default instead.
        var invoice: Boolean? = false
        var deliveryType: DeliveryType? = null
        var paymentType: PaymentTypeApi? = null
        var cashDeclared: String? = null
        var restaurantId: Int? = null
        var takeAwayPass: String? = null
        var agreements: Agreements? = null
        var mobileDeviceId: String? = null
        var reorder: Boolean? = false
        var driveThru: Boolean? = null
        // A cleared bit means the parameter was read, so its default value is not used
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the options table are dropped together with their values, so
                    // extra server fields don't fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull here, while an absent key is caught
                // later by missingProperty.
                0 -> basket = basketAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basket",
                    "basket", reader)

                1 -> {
                    customer = nullableCustomerAdapter.fromJson(reader)
                    // Bit n stands for constructor parameter n: customer is parameter 1, and
                    // 0xfffffffd is all ones except bit 1, so this records that customer was
                    // supplied.
                    mask = mask and 0xfffffffd.toInt()
                }

                // deliveryAddress leaves the mask untouched, so when the key is absent the
                // constructor gets null as the value itself.
                2 -> deliveryAddress = nullableApiAddressAdapter.fromJson(reader)

                3 -> {
                    deliveryNotes = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deliveryNotes", "deliveryNotes", reader)

                    // deliveryNotes is parameter 3; 0xfffffff7 clears bit 3 (value 8).
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    deliveryTime = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deliveryTime", "deliveryTime", reader)

                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    orderInvoice = nullableInvoiceAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    invoice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invoice",
                        "invoice", reader)

                    mask = mask and 0xffffffbf.toInt()
                }

                // Like basket, restaurantId and mobileDeviceId, this required property clears no
                // mask bit.
                7 -> deliveryType = deliveryTypeAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("deliveryType", "deliveryType", reader)

                8 -> {
                    paymentType = nullablePaymentTypeApiAdapter.fromJson(reader)
                    // paymentType is parameter 8, so bit 8 (0x100) is cleared even though
                    // parameter 7 sits between it and invoice.
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    cashDeclared = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("cashDeclared", "cashDeclared", reader)

                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> restaurantId = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("restaurantId", "restaurantId", reader)

                11 -> {
                    takeAwayPass = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("takeAwayPass", "takeAwayPass", reader)

                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    agreements = agreementsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("agreements", "agreements", reader)

                    mask = mask and 0xffffefff.toInt()
                }

                13 -> mobileDeviceId = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("mobileDeviceId", "mobileDeviceId", reader)

                14 -> {
                    reorder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reorder",
                        "reorder", reader)

                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    driveThru = nullableBooleanAdapter.fromJson(reader)
                    // driveThru is parameter 15, the highest cleared bit; the sixteen parameters
                    // fit easily within one int mask.
                    mask = mask and 0xffff7fff.toInt()
                }
            }
        }
        reader.endObject()
        // The argument types must match the declared constructor exactly: primitive classes for
        // the non-null Boolean and Int parameters, the boxed Boolean for driveThru, then the int
        // mask and the default-constructor marker.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrderBasketSubmit> = this.constructorRef ?:
        OrderBasketSubmit::class.java.getDeclaredConstructor(Basket::class.java,
            Customer::class.java, ApiAddress::class.java, String::class.java, String::class.java,
            Invoice::class.java, Boolean::class.javaPrimitiveType, DeliveryType::class.java,
            PaymentTypeApi::class.java, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, Agreements::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Required values still null throw missingProperty naming the field. Example: a body
        // holding only basket, deliveryType, restaurantId and mobileDeviceId leaves mask at -1, so
        // every optional parameter takes its default; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            basket ?: throw Util.missingProperty("basket", "basket", reader),
            customer,
            deliveryAddress,
            deliveryNotes,
            deliveryTime,
            orderInvoice,
            invoice,
            deliveryType ?: throw Util.missingProperty("deliveryType", "deliveryType", reader),
            paymentType,
            cashDeclared,
            restaurantId ?: throw Util.missingProperty("restaurantId", "restaurantId", reader),
            takeAwayPass,
            agreements,
            mobileDeviceId ?: throw Util.missingProperty("mobileDeviceId", "mobileDeviceId", reader),
            reorder,
            driveThru,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderBasketSubmit?) {
        if (value == null) {
            // A null top-level value is rejected; callers needing null output must use this
            // adapter's nullSafe() wrapper.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the options table, each through the same
        // child adapter that fromJson uses to read it.
        writer.beginObject()
        writer.name("basket")
        basketAdapter.toJson(writer, value.basket)

        writer.name("customer")
        nullableCustomerAdapter.toJson(writer, value.customer)

        writer.name("deliveryAddress")
        nullableApiAddressAdapter.toJson(writer, value.deliveryAddress)

        writer.name("deliveryNotes")
        stringAdapter.toJson(writer, value.deliveryNotes)

        writer.name("deliveryTime")
        stringAdapter.toJson(writer, value.deliveryTime)

        writer.name("orderInvoice")
        nullableInvoiceAdapter.toJson(writer, value.orderInvoice)

        writer.name("invoice")
        booleanAdapter.toJson(writer, value.invoice)

        writer.name("deliveryType")
        deliveryTypeAdapter.toJson(writer, value.deliveryType)

        writer.name("paymentType")
        nullablePaymentTypeApiAdapter.toJson(writer, value.paymentType)

        writer.name("cashDeclared")
        stringAdapter.toJson(writer, value.cashDeclared)

        writer.name("restaurantId")
        intAdapter.toJson(writer, value.restaurantId)

        writer.name("takeAwayPass")
        stringAdapter.toJson(writer, value.takeAwayPass)

        writer.name("agreements")
        agreementsAdapter.toJson(writer, value.agreements)

        writer.name("mobileDeviceId")
        stringAdapter.toJson(writer, value.mobileDeviceId)

        writer.name("reorder")
        booleanAdapter.toJson(writer, value.reorder)

        writer.name("driveThru")
        nullableBooleanAdapter.toJson(writer, value.driveThru)

        writer.endObject()
    }
}
