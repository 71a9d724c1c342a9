/*
 * Binds a plain city-name string to a hint row and hands the same string to the click callback
 * when the row is tapped.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R

class CitiesBinder(
    private val onCityClick: (city: String) -> Unit
) : GenericViewBinder<String>(
    R.layout.item_text_hint, String::class, { item ->
        itemView.findViewById<AppCompatTextView>(R.id.hintText).text = item
        itemView.setOnClickListener { onCityClick.invoke(item) }
    }
)
