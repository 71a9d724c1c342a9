/*
 * Common type for every basket row, each identified by an integer id.
 */
package pl.evtario.burgerking.ui.basket

interface BasketScreenItem {
    val id: Int
}
