/*
 * Holds one user profile as read by Moshi: lastName and phoneNo may be null, and every other field
 * is required.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetUserData(
    val login: String,
    val emailAddress: String,
    val firstName: String,
    val lastName: String?,
    val phoneNo: String?,
    val hasDefinedPassword: Boolean,
    val avatarLink: String,
    val uuid: String,
    val agreements: Agreements
)
