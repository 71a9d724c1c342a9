/*
 * Reasons a ValidationError can report: a value is empty or too short.
 */
package pl.evtario.burgerking.api

enum class ValidationErrorType {
    IS_EMPTY,
    TOO_SHORT
}
