/*
 * Binds the list header: a restaurant-count label from string resources, then the count, so
 * restaurantQty 5 shows as "<label>: 5".
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class TitleBinder : GenericViewBinder<TitleScreenItem>(
    R.layout.title_takeaway,
    TitleScreenItem::class,
    { holder, item ->
        holder.itemView.findViewById<AppCompatTextView>(R.id.searchResultsQtyTextView).text =
            "${holder.itemView.context.getString(R.string.self_pickup_restaurant_count)}: ${item.restaurantQty}"
    }
)
