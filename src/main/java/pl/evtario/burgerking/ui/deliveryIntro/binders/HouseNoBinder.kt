/*
 * Binds a HouseNo to a hint row that shows its house number, and passes the whole HouseNo, not
 * just the number, to the callback on tap.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.HouseNo

class HouseNoBinder(
    private val onCityClick: (city: HouseNo) -> Unit
) : GenericViewBinder<HouseNo>(
    R.layout.item_text_hint, HouseNo::class, { item ->
        itemView.findViewById<AppCompatTextView>(R.id.hintText).text = item.houseNumber
        itemView.setOnClickListener { onCityClick.invoke(item) }
    }
)
