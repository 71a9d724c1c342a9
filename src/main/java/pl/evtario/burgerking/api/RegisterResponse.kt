/*
 * Carries two non-null Boolean flags, parsed by RegisterResponseJsonAdapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponse(
        val isSuccess: Boolean,
        val neededPhoneConfirmation: Boolean
)
