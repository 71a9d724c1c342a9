/*
 * Binds a condiment row, setting its name, formatted price, image, selected look and click
 * callback. All this work happens only on full binds, when the payload is null or empty. Partial
 * payloads leave the row untouched. A quantity above zero marks the container as selected and
 * colours the price orange. A click passes the bound CheckboxCondiment to the lambda given to the
 * constructor. The binder itself changes no state on click, so the row only looks different after
 * the adapter binds it again.
 */
package pl.evtario.burgerking.ui.product.binder

import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder

import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.product.CheckboxCondiment
import pl.evtario.util.formatPriceWithCurrencySignTotalWhenCan

class IngridientsBinder(private val ingridientItemClick: (CheckboxCondiment) -> Unit) :
    GenericViewBinder<CheckboxCondiment>(
        layout = R.layout.item_ingridient,
        clazz = CheckboxCondiment::class,
        onBind = { item, payload ->
            if (payload.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.name).apply {
                    this.text = item.product.name
                }
                itemView.findViewById<TextView>(R.id.price).apply {
                    text = item.product.price.formatPriceWithCurrencySignTotalWhenCan()
                }

                // Only a positive quantity counts as selected. Zero or negative takes the else
                // branch. Both branches set the selection and the colour because recycled views
                // keep whatever the previous row left behind.
                if(item.quantity > 0) {
                    with(itemView) {
                        findViewById<ConstraintLayout>(R.id.container).also { it.isSelected = true }
                        findViewById<TextView>(R.id.price)
                            .also {
                                it.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.orange_burger
                                    )
                                )
                            }
                    }
                } else {
                    with(itemView) {
                        findViewById<ConstraintLayout>(R.id.container).also { it.isSelected = false }
                        findViewById<TextView>(R.id.price)
                            .also {
                                it.setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.title_text_color
                                    )
                                )
                            }

                    }
                }
                // With no image, any pending Glide load is cancelled and the drawable is cleared.
                // Otherwise a recycled view could still show the previous row's picture.
                item.product.img?.let {
                    Glide.with(itemView.findViewById<ImageView>(R.id.img).context)
                        .load(it)
                        .fitCenter()
                        .into(itemView.findViewById<ImageView>(R.id.img))
                } ?: itemView.findViewById<ImageView>(R.id.img).let {
                    Glide.with(it.context).clear(it)
                    it.setImageDrawable(null)
                }

                // The listener is replaced on every full bind, so it captures the current item
                // rather than one from an earlier binding.
                itemView.setOnClickListener {
                    ingridientItemClick.invoke(item)
                }

            }
        },

        )
