/*
 * Reads and writes Customer as a JSON object with Moshi. fromJson collects each known field into a
 * local and records in a bitmask which defaulted fields were present. It then builds the object
 * through Customer's default-argument constructor, which it looks up once and keeps in
 * constructorRef. customerName and phoneNumber use a non-null String adapter and must be present;
 * the other three use a nullable one. toJson writes all five names in a fixed order.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerName", "firstName",
      "lastName", "phoneNumber", "emailAddress")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customerName")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * The constructor is cached across calls; concurrent first reads may each look it up, and either
   * stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<Customer>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Customer)"

  override fun fromJson(reader: JsonReader): Customer {
    var customerName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var emailAddress: String? = null
    // Every bit starts set, meaning "use the default"; reading firstName, lastName or emailAddress
    // clears bit 1, 2 or 4, which matches that parameter's position.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value for a required field throws here, while an absent one throws only after
          // the loop.
          customerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerName",
              "customerName", reader)
        }
        1 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
              "phoneNumber", reader)
        }
        4 -> {
          emailAddress = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Customer> = this.constructorRef ?:
        Customer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only customerName, phoneNumber and firstName leaves mask0 at -1 and
    // 0xfffffffd = -3, so lastName and emailAddress take their null defaults; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(
        customerName ?: throw Util.missingProperty("customerName", "customerName", reader),
        firstName,
        lastName,
        phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
        emailAddress,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Customer?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerName")
    stringAdapter.toJson(writer, value.customerName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("emailAddress")
    nullableStringAdapter.toJson(writer, value.emailAddress)
    writer.endObject()
  }
}
