/*
 * Binds separator items to their layout with an empty bind step, so nothing changes per item.
 */
package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class BasketProductSeparatorBinder : GenericViewBinder<BasketProductSeparator>(R.layout.item_basket_product_separator, BasketProductSeparator::class, { })
