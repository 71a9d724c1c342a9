/*
 * Binds a PromoObjectListOfBanner row as a list of banners that scrolls sideways, with each banner
 * bound by PromoBannersBinder and banner clicks passed to onPromotionClick.
 */
package pl.evtario.burgerking.ui.promo.binder

import androidx.recyclerview.widget.LinearLayoutManager
import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.layout_with_recycler.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Banner

class BannerListBinder(private val onPromotionClick: (Banner) -> Unit) : GenericViewBinder<PromoObjectListOfBanner>(
    R.layout.layout_with_recycler,
    PromoObjectListOfBanner::class,
    { item ->
        val bannerBinder = GenericTypedAdapter(PromoBannersBinder { onPromotionClick(it) })
        /**
         * Every bind creates a new adapter and a new layout manager, so nothing from a recycled
         * view's earlier list carries over.
         */
        itemView.apply {
            recycler.layoutManager =
                LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
            bannerBinder.data = item.list
            recycler.adapter = bannerBinder
        }
    }
)
