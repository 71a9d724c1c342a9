/*
 * Holds either data or an error with an optional HTTP code. isError checks only error.
 * errorMessage falls back to a localized string.
 */
package pl.evtario.burgerking.api

import pl.evtario.burgerking.App
import pl.evtario.burgerking.R

data class SafeResponse<T>(
    val data: T? = null,
    val error: Throwable? = null,
    val errorCode: Int? = null
) {
    val isError: Boolean
        get() = error != null
    val errorMessage: String
        get() = error?.message ?: App.getString(R.string.Message_connection_error)

    /**
     * Computed once at construction, so even a success instance resolves the fallback string.
     */
    val errorMessageWithCode =
        ErrorMessageWithCode(
                errorMessage,
                errorCode
        )

    companion object {
        fun<T> success(data: T): SafeResponse<T> {
            return SafeResponse(data, null, null)
        }

        fun<T> error(error: Throwable, errorCode: Int?): SafeResponse<T> {
            return SafeResponse(null, error, errorCode)
        }
    }

}
