/*
 * Enumerates three sales channels and an N_A value.
 */
package pl.evtario.burgerking.api

enum class SalesChannel {
    DELIVERY,
    TAKE_AWAY,
    DINE_IN,
    N_A
}
