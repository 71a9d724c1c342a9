/*
 * Id-only basket row that BasketSpaceBinder shows as item_space_separator.
 */
package pl.evtario.burgerking.ui.basket

data class BasketSpaceSeparator(override val id: Int): BasketScreenItem {
}
