/*
 * Binds a BasketSetItem row to item_basket_set, filling the name and price views from its
 * position.
 */
package pl.evtario.burgerking.ui.basket

import android.widget.TextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency

class BasketSetBinder : GenericViewBinder<BasketSetItem>(R.layout.item_basket_set, BasketSetItem::class, { data ->
    itemView.findViewById<TextView>(R.id.name).text = data.basketPosition.name
    /**
     * The price text is the position's price passed through formatPriceWithCurrency.
     */
    itemView.findViewById<TextView>(R.id.price).text = data.basketPosition.price.formatPriceWithCurrency()
})
