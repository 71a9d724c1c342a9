/*
 * Shows one coupon on a detail screen, taking the Coupon from navigation arguments and filling the
 * same price, name, description and image views as the grid item, using the same HTML rendering
 * and image loading.
 */
package pl.evtario.burgerking.ui.coupon

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.view.FancyPriceView

class CouponDetailFragment : BaseMainFragment(R.layout.fragment_coupon_detail) {

    override val screenNameResId = R.string.screen_name_coupon_detail

    private val args by navArgs<CouponDetailFragmentArgs>()
    /**
     * Lazy, so the navigation arguments are read on first access in onViewCreated, once the
     * fragment's arguments bundle is available.
     */
    private val item: Coupon by lazy {
        args.coupon
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<FancyPriceView>(R.id.price).setPrice(item.getFinalPrice())

        view.findViewById<TextView>(R.id.name).text = item.couponName
        view.findViewById<TextView>(R.id.description).text = HtmlCompat.fromHtml(item.couponDesc, 0)
        view.findViewById<ImageView>(R.id.image).apply {
            // Inside apply, this context is the ImageView's own context.
            Glide.with(context)
                    .load(item.couponImg)
                    .centerInside()
                    .into(this)
        }


    }
}
