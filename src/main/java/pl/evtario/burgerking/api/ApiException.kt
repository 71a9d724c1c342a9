/*
 * Signals a failed API call, preferring the body's error text as message.
 */
package pl.evtario.burgerking.api

class ApiException(val code: Int, override val message: String = "", val body: ApiExceptionBody? = null)
    : RuntimeException(body?.error ?: message)
