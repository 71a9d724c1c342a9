/*
 * Binds a basket position row with a quantity control, product name, Glide-loaded image, position
 * price and remove button. Quantity changes and removals are forwarded to the two constructor
 * callbacks.
 */
package pl.evtario.burgerking.ui.basket

import android.view.View
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_basket_position.view.*
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency

class BasketPositionBinder(
  quantityChanged: (BasketPositionItem, Int) -> Unit,
  removePosition: (BasketPositionItem) -> Unit
) : GenericViewBinder<BasketPositionItem>(
  layout = R.layout.item_basket_position,
  BasketPositionItem::class,
  bind = { data ->
    itemView.quantity.setQuantity(data.basketPosition.quantity)
    itemView.quantity.setOnQuantityChanged {
      // Listeners are set on every bind, so each one passes the item bound at that time along with
      // the new quantity.
      quantityChanged(data, it)
    }
    itemView.name.text = data.basketPosition.product.name
    Glide.with(itemView.image.context).load(data.basketPosition.product.img)
      .into(itemView.image)
    itemView.price.text = data.basketPosition.positionPrice.formatPriceWithCurrency()
    if (data.basketPosition.product.upsellId != null) {
      // Products with an upsellId hide the quantity control. The else branch sets VISIBLE
      // explicitly, so a view left GONE by an earlier bind is shown again.
      itemView.quantity.visibility = View.GONE
    } else {
      itemView.quantity.visibility = View.VISIBLE
    }
    itemView.remove.setOnClickListener {
      removePosition(data)
    }
  }
)
