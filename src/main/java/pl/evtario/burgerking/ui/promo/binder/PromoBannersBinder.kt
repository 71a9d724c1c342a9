/*
 * Binds one Banner into a promo item, loading its mobile picture with Glide and sending the banner
 * to promoOnClick when the item is tapped.
 */
package pl.evtario.burgerking.ui.promo.binder

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_promo.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Banner

class PromoBannersBinder(private val promoOnClick: (Banner) -> Unit) : GenericViewBinder<Banner>(
    R.layout.item_promo,
    Banner::class,
    { item ->
        // Without a picture link the recycled image is cleared
        item.pictureMobileLink?.let {
            Glide.with(itemView.image.context).load(it).into(itemView.image)
        } ?: run {
            // Clearing cancels any pending Glide load for this view, so an earlier request can't
            // fill it later.
            Glide.with(itemView.image.context).clear(itemView.image)
            itemView.image.setImageDrawable(null)
        }
        /**
         * The listener is set again on every bind, so a recycled view reports its current banner.
         */
        itemView.setOnClickListener { promoOnClick(item) }
    }
)
