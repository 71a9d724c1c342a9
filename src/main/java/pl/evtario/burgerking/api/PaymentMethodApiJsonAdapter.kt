/*
 * Converts PaymentMethodApi to and from a JSON object that mixes required and optional fields.
 * paymentType and paymentValue go through a non-null string adapter and must be present with
 * non-null values. authorizationCode and blikData accept either null or absence. The nested
 * blikData object is read and written by the adapter Moshi supplies for BlikData, so its inner
 * keys are handled there.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentMethodApiJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentType",
      "paymentValue", "authorizationCode", "blikData")

  /**
   * paymentType and paymentValue share this adapter. It is kept apart from nullableStringAdapter
   * so that a null for either key is rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "authorizationCode")

  private val nullableBlikDataAdapter: JsonAdapter<BlikData?> = moshi.adapter(BlikData::class.java,
      emptySet(), "blikData")

  /**
   * The capacity 38 equals the length of "GeneratedJsonAdapter(PaymentMethodApi)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PaymentMethodApi").append(')') }

  override fun fromJson(reader: JsonReader): PaymentMethodApi? {
    var paymentType: String? = null
    var paymentValue: String? = null
    var authorizationCode: String? = null
    var blikData: BlikData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A paymentType that is present but null throws unexpectedNull here, naming the JSON key.
        // An absent paymentType is caught later by missingProperty.
        0 -> paymentType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentType", "paymentType", reader)
        1 -> paymentValue = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentValue", "paymentValue", reader)
        2 -> authorizationCode = nullableStringAdapter.fromJson(reader)
        3 -> blikData = nullableBlikDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards a whole nested object or array found under an unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"paymentType":"x"} arrives here with paymentValue still null, so construction
    // throws missingProperty for "paymentValue".
    return PaymentMethodApi(
        paymentType = paymentType ?: throw Util.missingProperty("paymentType", "paymentType",
            reader),
        paymentValue = paymentValue ?: throw Util.missingProperty("paymentValue",
            "paymentValue", reader),
        authorizationCode = authorizationCode,
        blikData = blikData
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethodApi?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentType")
    stringAdapter.toJson(writer, value.paymentType)
    writer.name("paymentValue")
    stringAdapter.toJson(writer, value.paymentValue)
    writer.name("authorizationCode")
    nullableStringAdapter.toJson(writer, value.authorizationCode)
    writer.name("blikData")
    // A null blikData is not checked here; it is passed straight to the nullable adapter.
    nullableBlikDataAdapter.toJson(writer, value.blikData)
    writer.endObject()
  }
}
