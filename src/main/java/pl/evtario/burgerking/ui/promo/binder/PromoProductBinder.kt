/*
 * Binds a PromoProduct into item_product_promo: it picks an image URL, loads it with Glide without
 * cropping, shows the product name and price, and passes the item to productOnClick on a tap.
 */
package pl.evtario.burgerking.ui.promo.binder

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_product_promo.view.*
import pl.evtario.burgerking.R

class PromoProductBinder(
    private val productOnClick: (PromoProduct) -> Unit
) : GenericViewBinder<PromoProduct>(
    R.layout.item_product_promo,
    PromoProduct::class,
    { item ->
        val media = item.product.media.firstOrNull()
        /**
         * The first media entry's URL is used, and if media is empty or that URL is null,
         * product.img is used.
         */
        val url = media?.url ?: item.product.img

        itemView.apply {
            Glide.with(image.context)
                .load(url)
                .into(image)

            name.text = item.product.name

            price.setPrice(item.product.price)

            setOnClickListener { productOnClick(item) }
        }
    }
)
