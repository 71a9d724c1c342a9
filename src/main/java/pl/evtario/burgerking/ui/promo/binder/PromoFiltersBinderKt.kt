/*
 * Sets the selected state of a filter row's container and name view from item.active, and JvmName
 * fixes the Java class name.
 */
@file:JvmName("PromoFiltersBinderKt")

package pl.evtario.burgerking.ui.promo.binder

import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_promo_filter.view.*

internal fun RecyclerView.ViewHolder.activate(item: PromoFilterScreenItem) {
    if (item.active) {
        itemView.container.isSelected = true
        itemView.name.isSelected = true
        return
    }

    // Both branches are needed because a recycled row may still be selected from an earlier active
    // item.
    itemView.container.isSelected = false
    itemView.name.isSelected = false
}
