/*
 * Request body pairing a code string with agreements.
 */
package pl.evtario.burgerking.api

data class ConfirmChangePhoneBody(val code: String, val agreements: Agreements)
