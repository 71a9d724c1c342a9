/*
 * Binds one homepage category row. On every bind a new horizontal adapter of ProductItemBinder is
 * filled with the item's products and the title takes the category name. The show-all button
 * appears only when a showCategoryOnClick callback was given.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.item_horizontal_category.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Category

class CategoriesBinder(
    private val productOnClick: (ProductScreenItem) -> Unit,
    private val showCategoryOnClick: ((Category) -> Unit)?
) : GenericViewBinder<CategoriesScreenItem>(
    layout = R.layout.item_horizontal_category,
    clazz = CategoriesScreenItem::class,
    bind = { item ->
        val categoryAdapter = GenericTypedAdapter(
            ProductItemBinder(
                { productOnClick(it) }
            )
        )
        categoryAdapter.setData(item.productsList)
        itemView.recycler.layoutManager =
            LinearLayoutManager(itemView.recycler.context, RecyclerView.HORIZONTAL, false)
        itemView.recycler.adapter = categoryAdapter
        itemView.title.text = item.category.name

        if (showCategoryOnClick == null) {
            // The callback is fixed per binder, so every row it binds takes the same branch; the
            // listener is cleared along with hiding the button.
            itemView.showAll.visibility = View.GONE
            itemView.showAll.setOnClickListener(null)
        } else {
            itemView.showAll.visibility = View.VISIBLE
            // Reports the category of the item bound now, so a recycled row reports its new
            // category rather than the old one.
            itemView.showAll.setOnClickListener{
                showCategoryOnClick(item.category)
            }
        }
    }
)
