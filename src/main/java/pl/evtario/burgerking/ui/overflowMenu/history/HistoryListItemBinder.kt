/*
 * Binds one Order to a history list row, showing its formatted date and price, or "---" when
 * either is null, and passes the bound order to the supplied callback when the row is clicked.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import android.widget.TextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.ext.formatSimple
import pl.evtario.util.formatPriceWithCurrency

class HistoryListItemBinder(
    private val onItemClick: (item: Order) -> Unit
) : GenericViewBinder<Order>(
    layout = R.layout.item_history_item,
    clazz = Order::class,
    bind = { holder, item ->
        holder.itemView.findViewById<TextView>(R.id.date).text = item.addedAtDate?.formatSimple() ?: "---"
        holder.itemView.findViewById<TextView>(R.id.price).text =
            item.totalAmount?.formatPriceWithCurrency() ?: "---"

        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
    }
)
