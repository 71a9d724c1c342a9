/*
 * Reads and writes RestaurantInfo as a JSON object through Moshi, handing each property to an
 * adapter for its type. fromJson collects fields into locals in any order and records in an int
 * bitmask which properties were read. It then builds the object through a reflective constructor
 * that takes that mask, so the constructor can fall back to defaults for the rest. That
 * constructor is looked up on first use and cached in a volatile field. toJson writes every
 * property under the same names, and names must line up with the options positions and the
 * constructor's parameter order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Gets every delegate adapter from the given Moshi instance once, at construction, and reuses them
 * for each read and write.
 */
class RestaurantInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantInfo>() {
  /**
   * selectName returns a name's position in this list, and the when branches in fromJson are keyed
   * on those positions, so inserting or reordering an entry shifts every branch after it; for
   * example "wifi" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "geoLat", "geoLng",
      "driveThru", "garden", "twentyFourHoursOpen", "playground", "pizzaPieces", "wifi", "fillUp",
      "delivery", "takeaway", "dineIn", "restaurantType", "addressCity", "addressStreet",
      "addressStreetNo", "addressPostalCode", "filters", "openHours")

  /**
   * One adapter per Kotlin type is shared by all properties of that type, and the last argument
   * names the first property that uses it; stringAdapter, for instance, also reads restaurantType
   * and the address fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "geoLat")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "driveThru")

  /**
   * Reads a JSON array of Filter through whatever adapter Moshi resolves for Filter, and yields
   * null for a JSON null.
   */
  private val nullableListOfFilterAdapter: JsonAdapter<List<Filter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java), emptySet(),
      "filters")

  private val nullableListOfOpenHoursAdapter: JsonAdapter<List<OpenHours>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OpenHours::class.java),
      emptySet(), "openHours")

  /**
   * Volatile so a constructor found on one thread is visible to the others; it stays null until a
   * first object has been read.
   */
  @Volatile
  private var constructorRef: Constructor<RestaurantInfo>? = null

  /**
   * The capacity of 36 exactly fits the fixed label built here.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RestaurantInfo").append(')') }

  override fun fromJson(reader: JsonReader): RestaurantInfo {
    // Locals are filled as names appear, so JSON order does not matter, and a repeated name
    // overwrites the earlier value.
    var id: Int? = null
    var name: String? = null
    var driveThru: Boolean? = false
    var garden: Boolean? = false
    var twentyFourHoursOpen: Boolean? = false
    var playground: Boolean? = false
    var pizzaPieces: Boolean? = false
    var wifi: Boolean? = false
    var fillUp: Boolean? = false
    var delivery: Boolean? = false
    var takeaway: Boolean? = false
    var dineIn: Boolean? = false
    var restaurantType: String? = null
    var addressCity: String? = null
    var addressStreet: String? = null
    var addressStreetNo: String? = null
    var addressPostalCode: String? = null
    var filters: List<Filter>? = null
    var openHours: List<OpenHours>? = null
    var geoLat: String? = null
    var geoLng: String? = null
    // A bit stays set for each property absent from the JSON, so the constructor uses its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names not in options are consumed together with their values, so unknown fields are
          // ignored instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for id throws here, and a missing id throws later when the constructor
          // arguments are built; id never clears a mask bit.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          // Clears bit 1, matching name's position as the second constructor parameter: -1 and
          // 0xfffffffd gives 0xfffffffd.
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // geoLat and geoLng accept JSON null and clear no mask bit, so bits 2 and 3 stay set
          // whether or not they appear.
          geoLat = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          geoLng = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          driveThru = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("driveThru",
              "driveThru", reader)
          // Each boolean clears the bit equal to its constructor position, from driveThru at 4
          // through dineIn at 13; reading only driveThru and wifi leaves -1 without 0x10 and
          // 0x200, which is 0xfffffdef, and a JSON null throws.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          garden = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("garden", "garden",
              reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          twentyFourHoursOpen = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("twentyFourHoursOpen", "twentyFourHoursOpen", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          playground = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playground",
              "playground", reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          pizzaPieces = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("pizzaPieces", "pizzaPieces", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          wifi = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wifi", "wifi",
              reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          fillUp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillUp", "fillUp",
              reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          delivery = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delivery",
              "delivery", reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          takeaway = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("takeaway",
              "takeaway", reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          dineIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dineIn", "dineIn",
              reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          restaurantType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("restaurantType", "restaurantType", reader)
          // The five non-null strings clear bits 14 through 18, and a JSON null for any of them
          // throws instead of falling back to a default.
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          addressCity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressCity",
              "addressCity", reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          addressStreet = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addressStreet", "addressStreet", reader)
          mask = mask and 0xfffeffff.toInt()
        }
        17 -> {
          addressStreetNo = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addressStreetNo", "addressStreetNo", reader)
          mask = mask and 0xfffdffff.toInt()
        }
        18 -> {
          addressPostalCode = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("addressPostalCode", "addressPostalCode", reader)
          mask = mask and 0xfffbffff.toInt()
        }
        19 -> {
          // filters and openHours keep null on a JSON null and, like the coordinates, clear no
          // bit, leaving bits 19 and 20 set.
          filters = nullableListOfFilterAdapter.fromJson(reader)
        }
        20 -> {
          openHours = nullableListOfOpenHoursAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Copied into a local so the null check and the call both use a single read of the volatile
    // field.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // Looks up the constructor that takes the 21 properties in order, then the int mask and the
      // marker type; if any type or the count does not match, getDeclaredConstructor throws
      // NoSuchMethodException.
      constructorRef = RestaurantInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // Arguments must mirror the lookup order, and the trailing null fills the marker parameter. A
    // missing id throws missingProperty only here, after the whole object has been consumed. Each
    // set mask bit tells the constructor to use that parameter's declared default instead of the
    // passed value.
    return constructorRef!!.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        geoLat,
        geoLng,
        driveThru,
        garden,
        twentyFourHoursOpen,
        playground,
        pizzaPieces,
        wifi,
        fillUp,
        delivery,
        takeaway,
        dineIn,
        restaurantType,
        addressCity,
        addressStreet,
        addressStreetNo,
        addressPostalCode,
        filters,
        openHours,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RestaurantInfo?) {
    // Null is rejected rather than written as JSON null, so callers wanting null output must wrap
    // the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all 21 properties under the same names fromJson reads, in the same order as options.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("geoLat")
    nullableStringAdapter.toJson(writer, value.geoLat)
    writer.name("geoLng")
    nullableStringAdapter.toJson(writer, value.geoLng)
    writer.name("driveThru")
    booleanAdapter.toJson(writer, value.driveThru)
    writer.name("garden")
    booleanAdapter.toJson(writer, value.garden)
    writer.name("twentyFourHoursOpen")
    booleanAdapter.toJson(writer, value.twentyFourHoursOpen)
    writer.name("playground")
    booleanAdapter.toJson(writer, value.playground)
    writer.name("pizzaPieces")
    booleanAdapter.toJson(writer, value.pizzaPieces)
    writer.name("wifi")
    booleanAdapter.toJson(writer, value.wifi)
    writer.name("fillUp")
    booleanAdapter.toJson(writer, value.fillUp)
    writer.name("delivery")
    booleanAdapter.toJson(writer, value.delivery)
    writer.name("takeaway")
    booleanAdapter.toJson(writer, value.takeaway)
    writer.name("dineIn")
    booleanAdapter.toJson(writer, value.dineIn)
    writer.name("restaurantType")
    stringAdapter.toJson(writer, value.restaurantType)
    writer.name("addressCity")
    stringAdapter.toJson(writer, value.addressCity)
    writer.name("addressStreet")
    stringAdapter.toJson(writer, value.addressStreet)
    writer.name("addressStreetNo")
    stringAdapter.toJson(writer, value.addressStreetNo)
    writer.name("addressPostalCode")
    stringAdapter.toJson(writer, value.addressPostalCode)
    writer.name("filters")
    // The nullable list adapters hand a null list to the writer as a JSON null instead of
    // throwing.
    nullableListOfFilterAdapter.toJson(writer, value.filters)
    writer.name("openHours")
    nullableListOfOpenHoursAdapter.toJson(writer, value.openHours)
    writer.endObject()
  }
}
