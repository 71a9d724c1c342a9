package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_basket_ingredient.view.*
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency
import java.math.BigDecimal

/**
 * The row price is unit price times quantity, e.g. 2.50 with quantity 3 shows 7.50.
 */
class BasketIngredientBinder(
  remove: (BasketIngredientItem) -> Unit
) : GenericViewBinder<BasketIngredientItem>(
  viewType = R.layout.item_basket_ingredient,
  BasketIngredientItem::class,
  bindData = { data ->
    itemView.name.text = "+ ${data.basketPosition.product.name}"
    itemView.price.text =
      (data.basketPosition.positionPrice * BigDecimal.valueOf(data.basketPosition.quantity.toLong()))
        .formatPriceWithCurrency()
    itemView.remove.setOnClickListener {
      remove(data)
    }
  }
)
