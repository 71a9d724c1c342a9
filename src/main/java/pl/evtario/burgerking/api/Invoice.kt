/*
 * Invoice data exchanged as JSON. Every property has a default, so partial JSON still builds an
 * object. Only id may be null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Invoice(
    val id: Int? = null,
    var name: String = "",
    var taxid: String = "",
    var addressCity: String = "",
    var addressStreet: String = "",
    var addressPostalcode: String = "",
    var companyName: String = "",
    var defaultInvoice: Boolean = false
)
