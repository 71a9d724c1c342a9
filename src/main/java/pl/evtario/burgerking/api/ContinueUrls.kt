/*
 * Holds the fixed continue URLs for the registration, password reset, account deletion and payment
 * completion flows as plain string constants.
 */
package pl.evtario.burgerking.api

object ContinueUrls {
    val REGISTER_CONTINUE_URL = "https://www.restaurant.example/confirm-register"
    val RESTORE_PASSWORD_CONTINUE_URL = "https://www.restaurant.example/set-new-password"
    val DELETE_ACCOUNT_CONTINUE_URL = "https://www.restaurant.example/confirm-account-delete"
    val PAYMENT_FINISHED_CONTINUE_URL = "https://www.restaurant.example/order-confirmation"
}
