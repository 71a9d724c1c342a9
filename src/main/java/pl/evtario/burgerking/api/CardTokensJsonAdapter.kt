/*
 * Converts CardTokens objects to and from JSON objects through Moshi. Reading stores each of the
 * eight known keys in its own nullable local and skips any other key. CardTokens is built only
 * after the object closes, so an absent key throws there, while an explicit JSON null throws as
 * soon as it is read. Writing always emits all eight keys in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardTokensJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardTokens>() {
    /**
     * Key order sets the index that selectName returns, and the when branches in fromJson match on
     * it, so reordering these names without renumbering the branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardExpirationYear",
            "cardExpirationMonth", "cardNumberMasked", "cardScheme", "value",
            "brandImageUrl", "preferred", "status")

    /**
     * One String adapter serves all seven string properties; the field name passed here only
     * labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "cardExpirationYear")

    /**
     * This adapter yields a boxed Boolean, so a JSON null comes back as Kotlin null and is
     * rejected in the preferred branch.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "preferred")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CardTokens").append(')')
    }

    /**
     * Every local starts as null to mean "key not seen yet"; a key that appears twice overwrites
     * the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): CardTokens {
        var cardExpirationYear: String? = null
        var cardExpirationMonth: String? = null
        var cardNumberMasked: String? = null
        var cardScheme: String? = null
        var value_: String? = null
        var brandImageUrl: String? = null
        var preferred: Boolean? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's position in options, or -1 for a name that is not listed there.
            when (reader.selectName(options)) {
                // For example, {"cardExpirationYear": null} fails here at once and never reaches
                // the missing-key checks below.
                0 -> cardExpirationYear = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardExpirationYear", "cardExpirationYear",
                                reader)
                1 -> cardExpirationMonth = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardExpirationMonth", "cardExpirationMonth",
                                reader)
                2 -> cardNumberMasked = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardNumberMasked", "cardNumberMasked", reader)
                3 -> cardScheme = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cardScheme", "cardScheme", reader)
                4 -> value_ = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value_", "value", reader)
                5 -> brandImageUrl = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("brandImageUrl", "brandImageUrl", reader)
                6 -> preferred = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("preferred", "preferred", reader)
                7 -> status = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the reader lands on the next
                    // key, and nested unknown values are consumed whole.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before construction, so the reader stays positioned
        // correctly even when a missing key throws below.
        reader.endObject()
        // Absence is checked only here: an object holding seven of the eight keys is read fully
        // and then fails on the one left null.
        return CardTokens(
            cardExpirationYear = cardExpirationYear ?:
                    throw Util.missingProperty("cardExpirationYear", "cardExpirationYear", reader),
            cardExpirationMonth = cardExpirationMonth ?:
                    throw Util.missingProperty("cardExpirationMonth", "cardExpirationMonth", reader),
            cardNumberMasked = cardNumberMasked ?:
                    throw Util.missingProperty("cardNumberMasked", "cardNumberMasked", reader),
            cardScheme = cardScheme ?:
                    throw Util.missingProperty("cardScheme", "cardScheme", reader),
            value = value_ ?: throw Util.missingProperty("value_", "value", reader),
            brandImageUrl = brandImageUrl ?:
                    throw Util.missingProperty("brandImageUrl", "brandImageUrl", reader),
            preferred = preferred ?:
                    throw Util.missingProperty("preferred", "preferred", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    /**
     * Writes keys in the same order as options; each property is non-null, so no null checks
     * happen per field.
     */
    override fun toJson(writer: JsonWriter, value: CardTokens?) {
        if (value == null) {
            // A null CardTokens is refused rather than written as JSON null.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardExpirationYear")
        stringAdapter.toJson(writer, value.cardExpirationYear)
        writer.name("cardExpirationMonth")
        stringAdapter.toJson(writer, value.cardExpirationMonth)
        writer.name("cardNumberMasked")
        stringAdapter.toJson(writer, value.cardNumberMasked)
        writer.name("cardScheme")
        stringAdapter.toJson(writer, value.cardScheme)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("brandImageUrl")
        stringAdapter.toJson(writer, value.brandImageUrl)
        writer.name("preferred")
        booleanAdapter.toJson(writer, value.preferred)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
