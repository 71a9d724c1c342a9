/*
 * Binds a SortScreenItem into item_text_hint: its name goes into hintText, a tap passes the item
 * to onSortClick, and active is not read here.
 */
package pl.evtario.burgerking.ui.promo.binder

import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_text_hint.view.*
import pl.evtario.burgerking.R

class SortBinder(
    private val onSortClick: (SortScreenItem) -> Unit
) : GenericViewBinder<SortScreenItem>(
    R.layout.item_text_hint,
    SortScreenItem::class,
    { item ->
        itemView.apply {
            hintText.text = item.name

            setOnClickListener { onSortClick.invoke(item) }
        }
    }
)
