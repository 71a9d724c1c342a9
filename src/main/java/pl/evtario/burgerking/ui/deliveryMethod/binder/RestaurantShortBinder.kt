/*
 * Renders a RestaurantAddressScreenItem as an item_text_hint row, putting its name in the hintText
 * view, and reports taps on the whole row through onAddressClick.
 */
package pl.evtario.burgerking.ui.deliveryMethod.binder

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.view.RestaurantAddressScreenItem

class RestaurantShortBinder(private val onAddressClick: ((item: RestaurantAddressScreenItem) -> Unit)) :
    GenericViewBinder<RestaurantAddressScreenItem>(
        layout = R.layout.item_text_hint,
        clazz = RestaurantAddressScreenItem::class,
        bind = { item ->
            itemView.findViewById<AppCompatTextView>(R.id.hintText).text = item.name
            itemView.setOnClickListener {
                // Each bind sets a new listener that captures this item, so a recycled row reports
                // the item it currently shows.
                onAddressClick(item)
            }
        }
    ) {
}
