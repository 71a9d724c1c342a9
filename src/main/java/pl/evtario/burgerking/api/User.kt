/*
 * A user's email and locked flag. UserJsonAdapter requires both in JSON.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val email: String,
    val locked: Boolean,
)
