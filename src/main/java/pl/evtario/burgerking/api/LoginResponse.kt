package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * Unknown fields are skipped by the generated JSON adapter.
 */
@JsonClass(generateAdapter = true)
data class LoginResponse(
    val token: String,
    val user: User,
    val showNewAcceptAgreementPopup: Boolean?,
)
