/*
 * Holds a customer's name and contact data; customerName and phoneNumber are required, and the
 * other fields default to null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Customer(
  val customerName: String,
  val firstName: String? = null,
  val lastName: String? = null,
  val phoneNumber: String,
  val emailAddress: String? = null
)
