/*
 * Maps BigDecimal to a JSON string, which keeps the exact decimal digits instead of a
 * floating-point number.
 */
package pl.evtario.burgerking.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

class BigDecimalAdapter : JsonAdapter<BigDecimal>() {

    override fun fromJson(reader: JsonReader): BigDecimal? {
        return BigDecimal(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        // toPlainString avoids exponent notation, so 1E+3 is written as "1000"; null is written as
        // an empty string.
        writer.value(value?.toPlainString() ?: "")
    }
}
