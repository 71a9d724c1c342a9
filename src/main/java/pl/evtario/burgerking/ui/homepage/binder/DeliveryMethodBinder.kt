/*
 * Binds a delivery-method item to the change-delivery button layout. The bind lambda sets the
 * label and icon through setTextAndIcons, paints the container with the item's colour resource,
 * and sends button taps to the callback given at construction. setTextAndIcons sits in the
 * companion, so the same type-to-label mapping works for any TextView and ImageView pair.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType

class DeliveryMethodBinder(private val changeDeliveryOnClick: () -> Unit)
    : GenericViewBinder<DeliveryMethodScreenItem>(
    R.layout.item_change_delivery_button,
    DeliveryMethodScreenItem::class,
    { holder, item ->
        setTextAndIcons(item.deliveryType, holder.itemView.findViewById<AppCompatTextView>(R.id.deliveryText), holder.itemView.findViewById<ImageView>(R.id.deliveryIcon))
        /**
         * background is a colour resource id, so ContextCompat.getColor resolves it against the
         * view's context first; passing the raw id would paint the wrong colour.
         */
        holder.itemView.findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(ContextCompat.getColor(holder.itemView.findViewById<ConstraintLayout>(R.id.container).context, item.background))
        /**
         * The listener is set again on each bind, so a recycled view calls this binder's callback;
         * the callback takes no argument, so it does not learn which item was tapped.
         */
        holder.itemView.findViewById<LinearLayout>(R.id.deliveryTakeButton).setOnClickListener { changeDeliveryOnClick() }
    }
) {

    companion object {
        fun setTextAndIcons(deliveryType: DeliveryType, deliveryText: TextView, deliveryIcon: ImageView) {
            when (deliveryType) {
                DeliveryType.DELIVERY -> {
                    deliveryText.text = deliveryText.context.getString(R.string.order_selection_order_supply_label)
                    deliveryIcon.setImageResource(R.drawable.ico_delivery_white)
                }
                DeliveryType.TAKEOUT -> {
                    deliveryText.text = deliveryText.context.getString(R.string.contact_form_sales_channel_take_away)
                    deliveryIcon.setImageResource(R.drawable.ic_takeaway_inactiv_white)
                }
                else -> {
                    deliveryText.text = deliveryText.context.getString(R.string.order_selection_order_supply_label)
                    deliveryIcon.setImageResource(R.drawable.ico_delivery_white)
                }
            }
        }
    }
}
