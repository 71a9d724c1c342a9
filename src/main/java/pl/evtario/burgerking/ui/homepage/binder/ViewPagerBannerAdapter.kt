/*
 * Supplies a ViewPager with one promotion page per list entry, inflating a new view for each
 * instantiated position and filling its title, price, hint and image. The inflated view is also
 * the page key that isViewFromObject and destroyItem compare against. Every page click calls the
 * same callback with no position.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_banner_promo_page.view.*

import pl.evtario.burgerking.R
import pl.evtario.burgerking.view.FancyPriceView

class ViewPagerBannerAdapter(
    private val viewPagerBannerItem: List<PageBannerScreenItem>,
    val promotionOnClick: () -> Unit
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the view itself, so an equality check finds its
        // page.
        return view == `object`

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_banner_promo_page, container, false)
        val viewItem = viewPagerBannerItem[position]
        view.findViewById<AppCompatTextView>(R.id.promoTitle).text = viewItem.name
         view.findViewById<FancyPriceView>(R.id.promoPrice).setPrice(viewItem.price)
         view.findViewById<AppCompatTextView>(R.id.promoHint).text = viewItem.offerName

        // With no image the view is emptied; otherwise Glide scales the image to fill the view and
        // crops the overflow.
        if (viewItem.img != null) {
            Glide
                .with(view.promoImage.context)
                .load(viewItem.img)
                .centerCrop()
                .into(view.findViewById(R.id.promoImage))
        } else view.findViewById<ImageView>(R.id.promoImage).setImageBitmap(null)

        view.setOnClickListener {
            promotionOnClick()
        }
        // The adapter attaches the page itself; ViewPager only keeps the returned key.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun getCount() = viewPagerBannerItem.size
}
