/*
 * Binds a PromoFilterScreenItem into item_promo_filter: it shows the name, passes the item to
 * onFilterClick on a tap, then applies the selected state through activate.
 */
package pl.evtario.burgerking.ui.promo.binder

import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_promo_filter.view.*
import pl.evtario.burgerking.R

class PromoFiltersBinder(
    private val onFilterClick: (PromoFilterScreenItem) -> Unit
) : GenericViewBinder<PromoFilterScreenItem>(
    R.layout.item_promo_filter,
    PromoFilterScreenItem::class,
    { item ->
        itemView.apply {
            name.text = item.name

            setOnClickListener { onFilterClick.invoke(item) }
        }

        /**
         * This runs on every bind, so a reused row drops the previous filter's selection.
         */
        activate(item)
    }
)
