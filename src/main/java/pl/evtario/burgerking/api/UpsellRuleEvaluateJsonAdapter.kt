/*
 * Converts UpsellRuleEvaluate to and from a JSON object with the keys "valid" and "rules", passing
 * each value to an adapter taken from the Moshi instance at construction. fromJson reads the keys
 * in any order into local variables and builds the object only after endObject. toJson writes both
 * keys in a fixed order. "valid" must be present and non-null, while "rules" may be absent or
 * null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpsellRuleEvaluateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpsellRuleEvaluate>() {
    /**
     * The order of these names sets the selectName results: 0 is "valid" and 1 is "rules".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("valid", "rules")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "valid",
    )

    private val nullableListOfUpsellRuleDtoAdapter: JsonAdapter<List<UpsellRuleDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UpsellRuleDto::class.java),
            emptySet(),
            "rules",
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(').append("UpsellRuleEvaluate").append(')')
    }

    override fun fromJson(reader: JsonReader): UpsellRuleEvaluate {
        var valid: Boolean? = null
        var rules: List<UpsellRuleDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for "valid" fails here, as it reads, before the
                    // missing-property check after the loop.
                    valid = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("valid", "valid", reader)
                }

                1 -> {
                    // There is no null check here, so a JSON null and an absent key both leave
                    // rules as null.
                    rules = nullableListOfUpsellRuleDtoAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed together with their values, so
                    // {"valid":true,"extra":1} yields valid=true and rules=null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return UpsellRuleEvaluate(
            valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
            rules = rules,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpsellRuleEvaluate?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written on every call, always in this order.
        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)

        writer.name("rules")
        nullableListOfUpsellRuleDtoAdapter.toJson(writer, value.rules)

        writer.endObject()
    }
}
