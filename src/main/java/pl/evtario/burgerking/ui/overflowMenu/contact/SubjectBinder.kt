/*
 * Binds an Area to the item_text_hint row by showing its name1 in the hint text view, and sends a
 * tap on the row back with that Area.
 */
package pl.evtario.burgerking.ui.overflowMenu.contact

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Area

class SubjectBinder(private val onAddressClick: (data: Area) -> Unit) :
    GenericViewBinder<Area>(
        R.layout.item_text_hint,
        Area::class,
        { holder, item ->
            holder.itemView.findViewById<AppCompatTextView>(R.id.hintText).text = item.name1
            /**
             * The listener is set on every bind, so a recycled row reports the Area it shows now.
             */
            holder.itemView.setOnClickListener { onAddressClick(item) }
        })
