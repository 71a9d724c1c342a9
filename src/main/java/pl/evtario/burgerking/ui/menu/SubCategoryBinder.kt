/*
 * Binds a SubCategory into a list cell. It loads the image center-cropped with Glide, or empties
 * the image view when there is no image. It also shows the name, and a tap passes the subcategory
 * to categoryOnClick.
 */
package pl.evtario.burgerking.ui.menu

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.SubCategory

class SubCategoryBinder(
    private val categoryOnClick: (category: SubCategory) -> Unit,
) : GenericViewBinder<SubCategory>(
    R.layout.item_sub_category,
    SubCategory::class,
    { item ->
        // Clear the image when there is none to load
        item.img?.let {
            Glide
                .with(itemView.findViewById<ImageView>(R.id.image).context)
                .load(it)
                .centerCrop()
                .into(itemView.findViewById<ImageView>(R.id.image))
        } ?: run {
            // In a recycled cell, a Glide load still pending from an earlier item could finish
            // later and show that item's image here, so the request is cleared first.
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.image))
            itemView.findViewById<ImageView>(R.id.image)
                .setImageDrawable(null)
        }
        itemView.findViewById<TextView>(R.id.name).text =
            item.name
        itemView.setOnClickListener { categoryOnClick(item) }
    }
)
