/*
 * Renders a SavedAddressesScreenItem as an item_saved_addresses row, showing its name in the name
 * view, and reports taps on the whole row through onAddressClick.
 */
package pl.evtario.burgerking.ui.deliveryMethod.binder

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class SavedAddressesBinder(private val onAddressClick: ((item: SavedAddressesScreenItem) -> Unit)) :
    GenericViewBinder<SavedAddressesScreenItem>(
        layout = R.layout.item_saved_addresses,
        clazz = SavedAddressesScreenItem::class,
        bind = { item ->
            itemView.findViewById<AppCompatTextView>(R.id.name).text = item.name
            itemView.setOnClickListener {
                // Rebinding replaces this listener, so a recycled row passes its current item, not
                // an earlier one.
                onAddressClick(item)
            }
        }
    ) {
}
