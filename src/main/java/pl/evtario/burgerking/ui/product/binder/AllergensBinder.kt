/*
 * Binds an allergen list item by joining all its names into one comma-separated line in a text
 * view, only on full binds with a null or empty payload.
 */
package pl.evtario.burgerking.ui.product.binder

import androidx.appcompat.widget.AppCompatTextView

import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R

class AllergensBinder : GenericViewBinder<AllergensScreenItem>(
    layout = R.layout.item_allergens,
    clazz = AllergensScreenItem::class, onBind = { item, payload ->
        if (payload.isNullOrEmpty()) {
            var texts:StringBuilder = StringBuilder()
            item.names.forEach {
                // The separator goes before every name but the first, so two names A and B give
                // "A, B". An empty list leaves the text blank.
                if (texts.isNotEmpty()) texts.append(", ")
                texts.append(it)
            }
            with(itemView.findViewById<AppCompatTextView>(R.id.allergensList)) {
                text = texts
            }
        }
    })
