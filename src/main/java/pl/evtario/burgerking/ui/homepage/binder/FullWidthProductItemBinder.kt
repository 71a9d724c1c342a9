/*
 * Binds a product item to the popular-product layout. The price goes to FancyPriceView, the name
 * to a TextView and the image loads through Glide. A tap passes the item's id to the constructor
 * callback.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R
import pl.evtario.burgerking.view.FancyPriceView

class FullWidthProductItemBinder(private val onproductOnClick: (categoryId: Int) -> Unit)
    : GenericViewBinder<FullWidthProductScreenItem>(
    R.layout.item_popular_product,
    FullWidthProductScreenItem::class,
    { holder, item ->
        holder.itemView.findViewById<FancyPriceView>(R.id.price).setPrice(item.price)
        holder.itemView.findViewById<TextView>(R.id.name).text = item.name

        val image = holder.itemView.findViewById<ImageView>(R.id.image)
        if(item.img != null)
            Glide.with(image.context).load(item.img).into(image)
        else {
            Glide.with(image.context).clear(image)
            image.setImageBitmap(null)
        }

        holder.itemView.setOnClickListener {
            onproductOnClick.invoke(item.id)
        }
    }
)
