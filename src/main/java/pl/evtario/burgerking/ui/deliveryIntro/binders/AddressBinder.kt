/*
 * Binds an ApiAddress to a one-line hint row that shows its display name, and passes that same
 * address to the caller's callback when the row is tapped.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import androidx.appcompat.widget.AppCompatTextView
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ApiAddress

class AddressBinder(
    private val onAddressClick: (address: ApiAddress) -> Unit
) : GenericViewBinder<ApiAddress>(
    R.layout.item_text_hint, ApiAddress::class, { item ->
        itemView.findViewById<AppCompatTextView>(R.id.hintText).text = item.getDisplayName()
        itemView.setOnClickListener { onAddressClick.invoke(item) }
    }
)
