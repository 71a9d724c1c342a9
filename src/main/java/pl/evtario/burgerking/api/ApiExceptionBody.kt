/*
 * Holds an error message, if any, and validation errors, empty by default.
 */
package pl.evtario.burgerking.api

data class ApiExceptionBody(
    val error: String? = null,
    val validation: List<ValidationError> = emptyList(),
)
