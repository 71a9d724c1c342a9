/*
 * Binds BasketSpaceSeparator rows to item_space_separator; the empty lambda sets no view content.
 */
package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class BasketSpaceBinder: GenericViewBinder<BasketSpaceSeparator>(R.layout.item_space_separator, BasketSpaceSeparator::class, { }) {
}
