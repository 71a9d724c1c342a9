/*
 * Binds a section heading row for the generic adapter: the item's name goes into the title view,
 * and a button that passes the item's category to showCategory appears only when navigation is
 * enabled.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View

import com.hftopfo.genericadapter.GenericViewBinder

import kotlinx.android.synthetic.main.view_section_title.view.*

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Category

class SectionTitleBinder(
    private val showCategory: (Category) -> Unit
) : GenericViewBinder<SectionTitleScreenItem>(
    R.layout.view_section_title,
    SectionTitleScreenItem::class,
    { holder, item ->

        holder.itemView.cross_sales_section_tile.text = item.name
        /**
         * Both branches set visibility, so a recycled holder never keeps the button state of the
         * row it showed before.
         */
        when (item.navigationEnable) {
            true -> {
                holder.itemView.section_button.visibility = View.VISIBLE
                holder.itemView.section_button.setOnClickListener {
                    // With a null category the button still shows, but clicking it does nothing.
                    item.category?.let { it1 -> showCategory(it1) }
                }
            }
            false -> holder.itemView.section_button.visibility = View.GONE
        }
    })
