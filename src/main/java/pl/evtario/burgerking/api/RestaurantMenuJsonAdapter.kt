/*
 * Converts RestaurantMenu to and from JSON with Moshi, handing each field to an adapter that is
 * looked up once from the given Moshi instance. fromJson accepts the keys in any order and records
 * in a bitmask which defaulted fields were present. It then builds the object through Kotlin's
 * default-arguments constructor so that absent fields take their declared defaults. toJson writes
 * all four fields in a fixed order.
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

class RestaurantMenuJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantMenu>() {
  /**
   * The positions in this list are the indices that selectName returns in fromJson, so the when
   * branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minOrderValue",
      "availablePaymentTypes", "menu", "deliveryConditions")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "minOrderValue")

  private val listOfPaymentTypeApiAdapter: JsonAdapter<List<PaymentTypeApi>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentTypeApi::class.java),
      emptySet(), "availablePaymentTypes")

  private val menuAdapter: JsonAdapter<Menu> = moshi.adapter(Menu::class.java, emptySet(),
      "menu")

  private val nullableListOfDeliveryConditionsAdapter:
      JsonAdapter<List<DeliveryConditions>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryConditions::class.java),
      emptySet(), "deliveryConditions")

  /**
   * Looked up by reflection on the first parse and reused on later parses.
   */
  @Volatile
  private var constructorRef: Constructor<RestaurantMenu>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RestaurantMenu").append(')')
  }

  override fun fromJson(reader: JsonReader): RestaurantMenu {
    var minOrderValue: BigDecimal? = null
    var availablePaymentTypes: List<PaymentTypeApi>? = null
    var menu: Menu? = null
    var deliveryConditions: List<DeliveryConditions>? = null
    // All bits start set, meaning "use the default"; bit 0 is minOrderValue and bit 1 is
    // availablePaymentTypes. For JSON holding only menu, the mask stays -1 and both defaults
    // apply. If minOrderValue is also present, the mask becomes -2 and only the payment types
    // default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minOrderValue = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "minOrderValue", "minOrderValue", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          availablePaymentTypes = listOfPaymentTypeApiAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("availablePaymentTypes", "availablePaymentTypes", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> menu = menuAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menu", "menu",
            reader)
        // Unlike the other fields, an explicit JSON null is accepted here, and an absent key also
        // leaves the value null.
        3 -> deliveryConditions = nullableListOfDeliveryConditionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped along with their whole value, so extra server fields do not
          // fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the constructor Kotlin generates for default arguments: the four parameters, then
    // the int mask, then a marker parameter. null is passed for the marker.
    val localConstructor: Constructor<RestaurantMenu> = this.constructorRef ?:
        RestaurantMenu::class.java.getDeclaredConstructor(BigDecimal::class.java,
        List::class.java, Menu::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        minOrderValue,
        availablePaymentTypes,
        menu ?: throw Util.missingProperty("menu", "menu", reader),
        deliveryConditions,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RestaurantMenu?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minOrderValue")
    bigDecimalAdapter.toJson(writer, value.minOrderValue)
    writer.name("availablePaymentTypes")
    listOfPaymentTypeApiAdapter.toJson(writer, value.availablePaymentTypes)
    writer.name("menu")
    menuAdapter.toJson(writer, value.menu)
    writer.name("deliveryConditions")
    nullableListOfDeliveryConditionsAdapter.toJson(writer, value.deliveryConditions)
    writer.endObject()
  }
}
