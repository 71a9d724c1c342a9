/*
 * Converts between a JSON object and CouponsResponse with Moshi. fromJson walks the object's
 * names, hands the coupons array to a nested List<Coupon> adapter and skips every other name.
 * toJson writes the single coupons field back through that same adapter. A missing or null coupons
 * value makes reading throw rather than return a partial object.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CouponsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CouponsResponse>() {
  /**
   * selectName returns the index of a matching name, so 0 means coupons and -1 means any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupons")

  private val listOfCouponAdapter: JsonAdapter<List<Coupon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
      "coupons")

  override fun toString(): String = "GeneratedJsonAdapter(CouponsResponse)"

  override fun fromJson(reader: JsonReader): CouponsResponse {
    var coupons: List<Coupon>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coupons = listOfCouponAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupons",
              "coupons", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponsResponse(
        coupons = coupons ?: throw Util.missingProperty("coupons", "coupons", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CouponsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupons")
    listOfCouponAdapter.toJson(writer, value.coupons)
    writer.endObject()
  }
}
