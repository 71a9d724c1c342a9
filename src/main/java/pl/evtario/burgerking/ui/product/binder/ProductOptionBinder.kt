/*
 * Binds an option product card. It shows the price as a difference from the default price, sets
 * the name and image, and gives the default option a highlighted style. A click reports the
 * underlying OptionProductItem to the lambda passed to the constructor.
 */
package pl.evtario.burgerking.ui.product.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import java.math.BigDecimal

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.OptionProductItem
import pl.evtario.burgerking.ext.toDp
import pl.evtario.burgerking.view.FancyPriceView

class ProductOptionBinder(private val onProductOnClick: (OptionProductItem) -> Unit) :
    GenericViewBinder<OptionProductItemScreenItem>(
        layout = R.layout.item_product,
        clazz = OptionProductItemScreenItem::class,
        { item ->

            with(item.optionProductItem.price.subtract(item.defaultPrice)) {
                // The price difference drives the display. For example, option 21.99 against
                // default 19.99 gives 2.00, shown with a plus sign. 17.99 gives -2.00 with no plus
                // sign, and equal prices give zero, which hides the view.
                itemView.findViewById<FancyPriceView>(R.id.price)
                    .showPlusSign = this > BigDecimal.ZERO
                itemView.findViewById<FancyPriceView>(R.id.price).setPrice(this)
                itemView.findViewById<FancyPriceView>(R.id.price).apply {
                    // compareTo is used instead of equals, so a zero of any scale, such as 0.00,
                    // still hides the price.
                    visibility = if (this@with.compareTo(BigDecimal.ZERO) == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.name).apply {
                text = item.optionProductItem.name
            }
            Glide.with(itemView.findViewById<ImageView>(R.id.image).context)
                .load(item.optionProductItem.img)
                .into(itemView.findViewById<ImageView>(R.id.image))
            itemView.findViewById<View>(R.id.bkLogo).visibility = View.GONE
            /**
             * Both branches set the colour, elevation and hint, so recycled cards lose the
             * default-option styling when reused for other options.
             */
            if (item.optionProductItem.isDefault) {
                itemView.findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(itemView.findViewById<TextView>(R.id.name).context, R.color.orange_burger))
                itemView.elevation = 17.0f.toDp()
                itemView.findViewById<View>(R.id.selectedHint).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.name).setTextColor(ContextCompat.getColor(itemView.findViewById<TextView>(R.id.name).context, R.color.brown_burger))
                itemView.elevation = 4.0f.toDp()
                itemView.findViewById<View>(R.id.selectedHint).visibility = View.INVISIBLE
            }
            itemView.setOnClickListener { onProductOnClick(item.optionProductItem) }
        })
