/*
 * Converts ChangePhoneBody to and from a JSON object keyed phoneNumber, appToken and agreements.
 * fromJson collects each field into a nullable local while looping over keys, then checks the
 * required ones once the object is closed. toJson writes all three keys in that order, and
 * agreements go through whatever adapter the Moshi instance supplies for that type.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for ChangePhoneBody payloads.
 */
class ChangePhoneBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePhoneBody>() {
    /**
     * A name's position in this list is what selectName returns, so the when branches 0, 1 and 2
     * must stay in step with this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "appToken", "agreements")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "phoneNumber")

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for appToken is kept
     * rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "appToken")

    private val agreementsAdapter: JsonAdapter<Agreements> = moshi
        .adapter(Agreements::class.java, emptySet(), "agreements")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ChangePhoneBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangePhoneBody {
        var phoneNumber: String? = null
        var appToken: String? = null
        var agreements: Agreements? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                // A missing appToken key and an explicit null both leave it null, with no error.
                1 -> appToken = nullableStringAdapter.fromJson(reader)
                2 -> agreements = agreementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agreements", "agreements", reader)
                -1 -> {
                    // On -1 selectName has not consumed the name, so the name is skipped along
                    // with its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePhoneBody(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            appToken = appToken,
            agreements = agreements ?: throw Util.missingProperty("agreements", "agreements", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePhoneBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("appToken")
        nullableStringAdapter.toJson(writer, value.appToken)
        writer.name("agreements")
        agreementsAdapter.toJson(writer, value.agreements)
        writer.endObject()
    }
}
