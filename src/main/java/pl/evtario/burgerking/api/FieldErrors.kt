/*
 * Holds one field-level error: field, code and message, all nullable.
 */
package pl.evtario.burgerking.api

data class FieldErrors(
    val field: String?,
    val code: String?,
    val message: String?
)
