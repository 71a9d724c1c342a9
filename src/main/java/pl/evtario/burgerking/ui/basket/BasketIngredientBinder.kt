/*
 * Binds an ingredient row: the product name prefixed with "+", a computed price, and a remove
 * button that passes the bound item to the supplied callback.
 */
package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_basket_ingredient.view.*
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency
import java.math.BigDecimal

/**
 * The row price is unit price times quantity, e.g. 2.50 × 3 gives 7.50 before formatting.
 */
class BasketIngredientBinder(
  remove: (BasketIngredientItem) -> Unit
) : GenericViewBinder<BasketIngredientItem>(
  layout = R.layout.item_basket_ingredient,
  BasketIngredientItem::class,
  bind = { data ->
    itemView.name.text = "+ ${data.basketPosition.product.name}"
    itemView.price.text =
      (data.basketPosition.product.price * BigDecimal.valueOf(data.basketPosition.quantity.toLong()))
        .formatPriceWithCurrency()
    itemView.remove.setOnClickListener {
      remove(data)
    }
  }
)
