/*
 * Binds a BoxConfigScreenItems row as a titled list of its available option products that scrolls
 * sideways. A full bind, when payloads are null or empty, builds a new adapter of
 * OptionProductItemScreenItem wrappers, keeps it in the item view's tag and scrolls to the default
 * option. A payload bind reads that adapter back from the tag and diffs the new options into it,
 * so the same view must have had a full bind first. Taps pass the row item and the chosen option
 * to productOnClick.
 */
package pl.evtario.burgerking.ui.product.binder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.item_horizontal_category.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.OptionProductItem
import pl.evtario.burgerking.ui.product.BoxConfigScreenItems
import timber.log.Timber

class ProductOptionsBinder(private val productOnClick: (BoxConfigScreenItems, OptionProductItem) -> Unit) : GenericViewBinder<BoxConfigScreenItems>(
    R.layout.item_horizontal_category,
    BoxConfigScreenItems::class,
    null,
    { item, payloads ->
        when {
            payloads.isNullOrEmpty() -> {
                Timber.d("payload empty")
                // The adapter is kept in the view tag so later payload binds update it instead of
                // rebuilding it.
                val optionProductBinder = GenericTypedAdapter(
                        ProductOptionBinder { optionsProduct ->
                            productOnClick(item, optionsProduct)
                        })
                itemView.apply {
                    tag = optionProductBinder
                    optionProductBinder.data =
                            item.productOptionOptions.availableItems.map {
                                OptionProductItemScreenItem(it, item.displayPrice)
                            }
                    val linearLayoutManager =
                            LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
                    recycler.layoutManager = linearLayoutManager
                    recycler.adapter = optionProductBinder
                    // indexOfFirst gives -1 when no option is default; otherwise the default
                    // option is placed 50 pixels from the start of the list.
                    val indexOfDefaultOption = optionProductBinder.data.indexOfFirst { it.optionProductItem.isDefault }
                    linearLayoutManager.scrollToPositionWithOffset(indexOfDefaultOption, 50)
                    title.text = item.productOptionOptions.optionTitle
                    // Option rows never show the show-all control, and its listener is cleared on
                    // every full bind.
                    showAll.visibility = View.GONE
                    showAll.setOnClickListener(null)
                }
            }
            else -> {
                Timber.d("payload not empty")
                itemView.apply {
                    // Unchecked cast of the adapter that a full bind stored in the tag.
                    val optionProductItemAdapter = tag as GenericTypedAdapter<OptionProductItemScreenItem>
                    optionProductItemAdapter.setDataWithAnimations(item.productOptionOptions.availableItems.map {
                        OptionProductItemScreenItem(it, item.displayPrice)
                    }, true, object : DiffUtil.Callback() {
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            // Old entries come from the adapter's current wrappers and new ones
                            // straight from availableItems; two entries are the same item when
                            // their productId matches.
                            return optionProductItemAdapter.data[oldItemPosition].optionProductItem.productId == item.productOptionOptions.availableItems[newItemPosition].productId
                        }

                        override fun getOldListSize() = optionProductItemAdapter.data.size

                        override fun getNewListSize() = item.productOptionOptions.availableItems.size

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                            // Contents match when the OptionProductItem is equal; displayPrice is
                            // not compared.
                            return optionProductItemAdapter.data[oldItemPosition].optionProductItem == item.productOptionOptions.availableItems[newItemPosition]
                        }

                    })
                }
            }
        }
    }
)
