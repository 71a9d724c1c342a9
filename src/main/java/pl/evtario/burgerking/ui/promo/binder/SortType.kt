/*
 * Sort orders by price or priority, each ascending or descending.
 */
package pl.evtario.burgerking.ui.promo.binder

enum class SortType {
    PRICE_ASC,
    PRICE_DESC,
    PRIORITY_ASC,
    PRIORITY_DESC
}
