/*
 * One field's validation error. name is required, and type and message default to null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidationError(
    val name: String,
    val type: ValidationErrorType? = null,
    val message: String? = null,
)
