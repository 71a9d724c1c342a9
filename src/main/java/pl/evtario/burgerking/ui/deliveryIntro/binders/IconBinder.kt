/*
 * Binds an IconScreenItem to an icon-only row by loading its drawable resource; these rows have no
 * click handling.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import android.widget.ImageView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class IconBinder : GenericViewBinder<IconScreenItem>(
    R.layout.item_ico, IconScreenItem::class, { item ->
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.resId)
    }
)
