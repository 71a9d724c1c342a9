/*
 * Mutable registration payload: account details, password and its repeat, optional agreements and
 * continue URL, and an activation method defaulting to EMAIL.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequestBody(
    var email: String,
    var firstName: String,
    var lastName: String,
    var password: String,
    var repeatPassword: String,
    var phoneNo: String,
    var agreements: Agreements?,
    var continueUrl: String?,
    var activationMethod: String = "EMAIL"
)
