/*
 * Where a takeout order is handed over to the customer.
 */
package pl.evtario.burgerking.ui.basket

enum class TAKEOUT_OPTION { IN_RESTAURANT, DRIVE_THRU, ON_PARKING }
