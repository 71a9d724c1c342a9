/*
 * Binds a BasketFeeDeliveryItem to the fee and delivery row, showing the delivery price and the
 * total price as currency-formatted text.
 */
package pl.evtario.burgerking.ui.basket

import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_basket_fee_delivery.view.*
import pl.evtario.burgerking.R
import pl.evtario.util.formatPriceWithCurrency

class BasketFeeDeliveryBinder : GenericViewBinder<BasketFeeDeliveryItem>(
  layout = R.layout.item_basket_fee_delivery,
  BasketFeeDeliveryItem::class,
  bind = { data ->
    itemView.price.text = data.deliveryPrice.formatPriceWithCurrency()
    itemView.totalPrice.text = data.totalPrice.formatPriceWithCurrency()
  }
)
