/*
 * Binds a Product into a grid cell. It loads the picture with Glide, sets the name and price, and
 * shows the favIcon only when showFav is set. A tap on the cell passes the underlying product
 * object to productOnClick.
 */
package pl.evtario.burgerking.ui.menu

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.view.FancyPriceView

/**
 * showFav defaults to false, so the icon stays hidden unless a caller opts in; ProductListFragment
 * passes only the click handler.
 */
class ProductBinder(
    private val productOnClick: (product: ProductObject) -> Unit,
    private val showFav: Boolean = false
) : GenericViewBinder<Product>(
    R.layout.item_product_grid,
    Product::class,
    { item ->
        // Prefer the first media image, fall back to the product's own image
        val image = item.product.media.firstOrNull()?.url ?: item.product.img
        Glide
            .with(itemView.findViewById<ImageView>(R.id.image).context)
            .load(image)
            .into(itemView.findViewById<ImageView>(R.id.image))

        itemView.findViewById<TextView>(R.id.name).text =
            item.product.name
        itemView.findViewById<FancyPriceView>(R.id.price)
            .setPrice(item.product.price)

        itemView.findViewById<ImageView>(R.id.favIcon)
            .isVisible = showFav

        itemView.setOnClickListener { productOnClick(item.product) }
    }
)
