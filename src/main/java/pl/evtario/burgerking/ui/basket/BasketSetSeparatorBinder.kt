/*
 * Binds BasketSetSeparator rows to item_basket_set_separator; the empty lambda sets no view
 * content.
 */
package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class BasketSetSeparatorBinder: GenericViewBinder<BasketSetSeparator>(R.layout.item_basket_set_separator, BasketSetSeparator::class, { }) {
}
