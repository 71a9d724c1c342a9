/*
 * Binds a BasketUpsellItem to item_basket_upsell, showing the product's name, image and formatted
 * price, and hands taps on the addToBasket layout to the callback given by the caller.
 */
package pl.evtario.burgerking.ui.basket

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency

class BasketUpsellBinder(addToBasket: (BasketUpsellItem) -> Unit) : GenericViewBinder<BasketUpsellItem>(R.layout.item_basket_upsell, BasketUpsellItem::class, { data ->
        itemView.findViewById<TextView>(R.id.name).text = data.productObject.name
	/**
	 * Glide loads the product's img into the image view, using that view's own context.
	 */
	Glide.with(itemView.findViewById<ImageView>(R.id.image).context).load(data.productObject.img).into(itemView.findViewById<ImageView>(R.id.image))
    itemView.findViewById<TextView>(R.id.price).text = data.productObject.price.formatPriceWithCurrency()
    /**
     * The whole BasketUpsellItem, not just its product, is passed to addToBasket.
     */
    itemView.findViewById<ConstraintLayout>(R.id.addToBasket).setOnClickListener { addToBasket(data) }
})
