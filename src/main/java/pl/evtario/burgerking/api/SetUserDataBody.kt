/*
 * Request body carrying a user's login, names, phone number and agreements.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetUserDataBody (
    val login: String,
    val firstName: String,
    val lastName: String,
    val phoneNo: String,
    val agreements: Agreements
)
