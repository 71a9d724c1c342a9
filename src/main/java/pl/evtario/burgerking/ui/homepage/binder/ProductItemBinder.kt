/*
 * Fills the item_product layout from a ProductScreenItem: price, name, a Glide-loaded image and
 * logo visibility, then hands clicks on the whole row back to the constructor's callback.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R
import pl.evtario.burgerking.view.FancyPriceView

class ProductItemBinder(private val onProductOnClick: (ProductScreenItem) -> Unit) : GenericViewBinder<ProductScreenItem>(R.layout.item_product,
        ProductScreenItem::class,
        { holder, item ->
            holder.itemView.findViewById<FancyPriceView>(R.id.price).setPrice(item.price)
            holder.itemView.findViewById<TextView>(R.id.name).text = item.name
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.image).context)
                    .load(item.img)
                    .into(holder.itemView.findViewById<ImageView>(R.id.image))

            item.apply {
                // Both branches set visibility, so a recycled view never keeps the logo state of
                // the item it showed before.
                if (showLogo) holder.itemView.findViewById<View>(R.id.bkLogo).visibility = View.VISIBLE
                else holder.itemView.findViewById<View>(R.id.bkLogo).visibility = View.GONE
            }

            /**
             * The listener captures this item, so each rebind replaces it with the current one.
             */
            holder.itemView.setOnClickListener { onProductOnClick(item) }

        })
