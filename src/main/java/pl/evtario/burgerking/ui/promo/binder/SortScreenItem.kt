/*
 * Holds one sort option with its label and an active flag.
 */
package pl.evtario.burgerking.ui.promo.binder

class SortScreenItem(
    val sortType: SortType,
    val name: String,
    var active: Boolean = false
)
