/*
 * Binds a PromoCategory into the item_promo_category row: Glide loads the category image
 * center-cropped into the image view, the name view shows the category name, and a tap hands the
 * item to categoryOnClick.
 */
package pl.evtario.burgerking.ui.promo.binder

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_promo_category.view.*
import pl.evtario.burgerking.R

class PromoCategoryBinder(
    private val categoryOnClick: (PromoCategory) -> Unit
) : GenericViewBinder<PromoCategory>(
    R.layout.item_promo_category,
    PromoCategory::class,
    { item ->
        itemView.apply {
            Glide.with(image.context)
                .load(item.category.img)
                .centerCrop()
                .into(image)

            name.text = item.category.name

            // The listener is set again on every bind, so a reused row reports the item it now
            // shows.
            setOnClickListener { categoryOnClick.invoke(item) }
        }
    }
)
