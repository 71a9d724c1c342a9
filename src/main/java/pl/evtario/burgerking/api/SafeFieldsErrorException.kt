/*
 * Carries server field errors. Its message joins each field's message with newlines, using the
 * connection-error string when one is missing.
 */
package pl.evtario.burgerking.api

import pl.evtario.burgerking.App
import pl.evtario.burgerking.R

open class SafeFieldsErrorException(
            val fieldErrors: List<FieldErrors>?, cause: Throwable? = null
        ) :Throwable(cause){
    override val message: String?
        get() = fieldErrors?.joinToString("\n"){
                it.message ?: App.getString(R.string.Message_connection_error)
            }
}
