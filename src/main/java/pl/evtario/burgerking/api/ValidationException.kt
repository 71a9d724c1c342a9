/*
 * Exception that carries every ValidationError found, and an empty list by default.
 */
package pl.evtario.burgerking.api

class ValidationException(val errors: List<ValidationError> = emptyList()) : Exception()
