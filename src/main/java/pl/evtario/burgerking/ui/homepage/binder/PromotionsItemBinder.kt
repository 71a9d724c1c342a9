/*
 * Fills the item_promotion layout by loading the item's image into the image view with Glide, and
 * reports clicks on the whole item to the constructor's callback.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R

class PromotionsItemBinder(private val promotionOnClick: (PromotionScreenItem) -> Unit) :
        GenericViewBinder<PromotionScreenItem>(R.layout.item_promotion, PromotionScreenItem::class,
                { holder, item ->
                    Glide.with(holder.itemView.findViewById<ImageView>(R.id.image).context)
                            .load(item.img)
                            .into(holder.itemView.findViewById<ImageView>(R.id.image))
                    holder.itemView.setOnClickListener { promotionOnClick(item) }
                })
