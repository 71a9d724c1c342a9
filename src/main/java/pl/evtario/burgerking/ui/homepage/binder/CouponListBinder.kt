/*
 * Fills the shared horizontal category layout with a coupon carousel. Each bind builds a new
 * adapter of CouponItemBinder over the item's coupons, sets a fixed coupons title and always shows
 * the show-all button, which calls showAllCoupons.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.item_horizontal_category.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon

/**
 * The index given to couponOnClick is the adapterPosition of this outer row, read at click time,
 * not the coupon's place in the carousel.
 */
class CouponListBinder(
    private val couponOnClick: (coupon: Coupon, index: Int) -> Unit,
    private val showAllCoupons: () -> Unit
) : GenericViewBinder<CouponListScreenItem>(
    layout = R.layout.item_horizontal_category,
    clazz = CouponListScreenItem::class,
    bind = { item ->

        val carrouselAdapter = GenericTypedAdapter(
            CouponItemBinder(
                onCouponClick = {
                    couponOnClick(it, adapterPosition)
                }
            )
        )
        carrouselAdapter.setData(item.couponList)
        itemView.apply {
            recycler.layoutManager =
                LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
            recycler.adapter = carrouselAdapter
            // The title comes from a string resource, not from the item, so every coupon row shows
            // the same heading.
            title.text = context.getString(R.string.coupons)
            showAll.visibility = View.VISIBLE
            showAll.setOnClickListener {
                showAllCoupons()
            }
        }
    }
)
