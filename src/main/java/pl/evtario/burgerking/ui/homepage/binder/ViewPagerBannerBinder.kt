/*
 * Binds the homepage's top banner row: a ViewPager of promotion pages, dot indicators tied to it,
 * and a delivery selector. While the pager scrolls, the current and next pages' background colours
 * are blended into the wave drawable and container. A page click reports the id of the promotion
 * shown at that moment through promotionOnClick, and the delivery button calls
 * changeDeliveryOnClick. Each bind creates a new adapter and listener for its item.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.ViewGroup

import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.animation.ArgbEvaluatorCompat
import com.hftopfo.genericadapter.GenericViewBinder

import kotlinx.android.synthetic.main.item_viewpager_homepage_banner.view.*

import pl.evtario.burgerking.R

class ViewPagerBannerBinder(
    private val promotionOnClick: (Int) -> Unit,
    private val changeDeliveryOnClick: () -> Unit
) :
    GenericViewBinder<ViewPagerBannerScreenItemScreenItem>(
        R.layout.item_viewpager_homepage_banner,
        ViewPagerBannerScreenItemScreenItem::class,
        { holder, item ->
            val adapter =
                ViewPagerBannerAdapter(
                    item.pagePromotionsItem
                ) {
                    // The adapter's callback has no position, so the id is taken from whichever
                    // page the pager shows when the click happens.
                    promotionOnClick(item.pagePromotionsItem[holder.itemView.promotionProductsViewPager.currentItem].id)
                }
            holder.itemView.promotionProductsViewPager.adapter = adapter
            val listener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                // Blends the background colour of the current and next page while scrolling
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    val evaluator = ArgbEvaluatorCompat.getInstance()
                    val startValue = item.pagePromotionsItem[position].bgColor
                    // The next index is clamped to the last entry, so on the final page both
                    // colours match; e.g. with 3 pages, position 2 at offset 0.4 blends page 2
                    // with itself.
                    val endValue = item.pagePromotionsItem[
                            if (position + 1 >= item.pagePromotionsItem.size)
                                item.pagePromotionsItem.size - 1 else position + 1
                    ].bgColor
                    // The offset grows from 0 on the current page toward 1 at the next, so the
                    // tint moves between the two colours channel by channel.
                    val tintColor = evaluator.evaluate(positionOffset, startValue, endValue)
                    DrawableCompat.setTint(
                        holder.itemView.wave.drawable,
                        tintColor
                    )

                    holder.itemView.container.setBackgroundColor(tintColor)

                }

                override fun onPageSelected(position: Int) {
                }
            }
            holder.itemView.promotionProductsViewPager.offscreenPageLimit = 4
            /**
             * Binding runs again for recycled holders, so listeners capturing an earlier item are
             * removed first; otherwise they would keep tinting from that item's colours.
             */
            holder.itemView.promotionProductsViewPager.clearOnPageChangeListeners()
            holder.itemView.promotionProductsViewPager.addOnPageChangeListener(listener)
            holder.itemView.promotionProductsViewPager.setPageTransformer(true, BannerPageTransformer())
            holder.itemView.tabDots.setupWithViewPager(holder.itemView.promotionProductsViewPager, true)
            // Spaces out the indicator dots
            repeat(holder.itemView.tabDots.tabCount) {
                // The tab layout's first child is the strip holding one view per tab; each gets 10
                // px side margins.
                val tab = (holder.itemView.tabDots.getChildAt(0) as ViewGroup).getChildAt(it)
                (tab.layoutParams as ViewGroup.MarginLayoutParams).setMargins(10, 0, 10, 0)
                tab.requestLayout()
            }
            DeliveryMethodBinder.setTextAndIcons(
                item.deliveryType,
                holder.itemView.deliveryText,
                holder.itemView.deliveryIcon
            )
            holder.itemView.deliveryTakeButton.setOnClickListener {
                changeDeliveryOnClick()
            }
        })
