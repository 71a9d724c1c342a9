/*
 * Moshi adapter that reads an UpsellRuleDto object field by field and writes all four properties
 * back. fromJson matches names through the prebuilt options and delegates each value to a per-type
 * adapter. It records which defaulted arguments were supplied in a bitmask. It then builds the
 * instance through the Kotlin synthetic default-argument constructor, found once by reflection and
 * cached.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsellRuleDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpsellRuleDto>() {
  /**
   * Name order fixes the indices returned by selectName, from 0 for parameterName to 3 for value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parameterName",
      "parameterTypeName", "operator", "value")

  private val upsellParameterNameAdapter: JsonAdapter<UpsellParameterName> =
      moshi.adapter(UpsellParameterName::class.java, emptySet(), "parameterName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "parameterTypeName")

  private val nullableUpsellOperatorAdapter: JsonAdapter<UpsellOperator?> =
      moshi.adapter(UpsellOperator::class.java, emptySet(), "operator")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "value")

  /**
   * Volatile publishes the cached constructor to other threads; concurrent first calls may each
   * look it up.
   */
  @Volatile
  private var constructorRef: Constructor<UpsellRuleDto>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UpsellRuleDto").append(')')
  }

  override fun fromJson(reader: JsonReader): UpsellRuleDto {
    var parameterName: UpsellParameterName? = null
    var parameterTypeName: String? = null
    var operator: UpsellOperator? = null
    var value_: String? = null
    // All bits set means every defaultable argument takes its default; only bit 0, parameterName,
    // is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          parameterName = this.upsellParameterNameAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, while an absent field keeps the UNKNOWN
          // default.
          if (parameterName == null) {
              throw Util.unexpectedNull("parameterName", "parameterName", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Neither nullable field has a default, so absence or null simply leaves it null.
        1 -> parameterTypeName = this.nullableStringAdapter.fromJson(reader)
        2 -> operator = this.nullableUpsellOperatorAdapter.fromJson(reader)
        // An explicit null throws here; an absent value throws missingProperty when constructing.
        3 -> value_ = this.stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("value_", "value", reader)
      }
    }
    reader.endObject()

    // Always invoked through the masking constructor so that defaults are applied
    val localConstructor: Constructor<UpsellRuleDto> = this.constructorRef
        ?: UpsellRuleDto::class.java.getDeclaredConstructor(
            UpsellParameterName::class.java, String::class.java, UpsellOperator::class.java,
            String::class.java,Int::class.javaPrimitiveType!!,Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot. With mask0 still -1, a null
      // parameterName is replaced by UNKNOWN.
      return localConstructor.newInstance(
        parameterName,
        parameterTypeName,
        operator,
        value_ ?: throw Util.missingProperty("value_", "value", reader),
        mask0,
        null)
    }

  override fun toJson(writer: JsonWriter, value: UpsellRuleDto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parameterName")
    this.upsellParameterNameAdapter.toJson(writer, value.parameterName)
    writer.name("parameterTypeName")
    this.nullableStringAdapter.toJson(writer, value.parameterTypeName)
    writer.name("operator")
    this.nullableUpsellOperatorAdapter.toJson(writer, value.operator)
    writer.name("value")
    this.stringAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}
