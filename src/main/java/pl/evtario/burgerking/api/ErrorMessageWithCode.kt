/*
 * Error text with an optional code and a flag for showing a title.
 */
package pl.evtario.burgerking.api

data class ErrorMessageWithCode(
    val message: String,
    val code: Int? = null,
    val showTitle: Boolean = true)
