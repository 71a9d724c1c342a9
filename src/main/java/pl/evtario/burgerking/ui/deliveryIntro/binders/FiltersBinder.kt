/*
 * Binds filter items to toggleable rows whose selected look follows the item's active flag. A tap
 * flips the flag on the item itself, redraws the row, then passes the item on, so the callback
 * already sees the new value.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class FiltersBinder(
        private val onFilterClick: (type: FilterScreenItem) -> Unit
) : GenericViewBinder<FilterScreenItem>(
        R.layout.item_filter, FilterScreenItem::class, { item ->

    item.resId?.let {
        // A null resId hides the icon with GONE. A set one must turn visibility back on, because
        // RecyclerView reuses rows.
        itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(it)
    } ?: kotlin.run {
        itemView.findViewById<ImageView>(R.id.icon).visibility = View.GONE
    }

    itemView.findViewById<AppCompatTextView>(R.id.name).text = item.name
    itemView.setOnClickListener {
        item.active = !item.active
        activate(item)
        onFilterClick.invoke(item)
    }

    /**
     * Runs on every bind so a reused row drops the selected look left by its previous item.
     */
    activate(item)
})

private fun RecyclerView.ViewHolder.activate(item: FilterScreenItem) {
    if (item.active) {
        itemView.findViewById<ConstraintLayout>(R.id.container).isSelected = true
        itemView.findViewById<AppCompatTextView>(R.id.name).isSelected = true
    } else {
        itemView.findViewById<ConstraintLayout>(R.id.container).isSelected = false
        itemView.findViewById<AppCompatTextView>(R.id.name).isSelected = false
    }
}
