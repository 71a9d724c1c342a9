/*
 * Fills a titled horizontal strip from a PromotionsScreenItem: a nested RecyclerView gets its own
 * adapter, holding the item's promotions, each bound by PromotionsItemBinder.
 */
package pl.evtario.burgerking.ui.homepage.binder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import android.widget.TextView

import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Banner

class PromotionsBinder(private val promotionOnClick: (Banner) -> Unit,
                       private val showAllPromotionsOnClick: () -> Unit) :
        GenericViewBinder<PromotionsScreenItem>(R.layout.item_horizontal_promotions, PromotionsScreenItem::class,
                { holder, item ->
                    val adapter = GenericTypedAdapter(PromotionsItemBinder { promotionOnClick(it.banner) })
                    adapter.setData(item.promotions)
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler).apply {
                        // Horizontal and not reversed, so promotions scroll in list order.
                        layoutManager = LinearLayoutManager(holder.itemView.findViewById<RecyclerView>(R.id.recycler).context, LinearLayoutManager.HORIZONTAL, false)
                    }
                    holder.itemView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter

                    holder.itemView.findViewById<TextView>(R.id.title).text = item.title
                    /**
                     * The show-all link passes no item data, only the no-argument callback.
                     */
                    holder.itemView.findViewById<TextView>(R.id.showAll).setOnClickListener { showAllPromotionsOnClick() }
                })
