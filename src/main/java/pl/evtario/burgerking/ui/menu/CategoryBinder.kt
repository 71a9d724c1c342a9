/*
 * Binds a Category to the item_category layout: Glide loads its image center-cropped, the name is
 * set, and a tap hands the item to the given callback.
 */
package pl.evtario.burgerking.ui.menu

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import kotlinx.android.synthetic.main.item_category.view.*

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Category

class CategoryBinder(
    private val categoryOnClick: (category: Category) -> Unit
) : GenericViewBinder<Category>(
    R.layout.item_category,
    Category::class,
    { item ->
        Glide.with(itemView.image.context)
            .load(item.img)
            .centerCrop()
            .into(itemView.image)

        itemView.name.text = item.name
        /**
         * The listener is replaced on every bind, so a recycled row reports the category it shows
         * now.
         */
        itemView.setOnClickListener {
            categoryOnClick.invoke(item)
        }
    }
)
