/*
 * Binds one coupon card: price, name, an HTML description parsed in legacy mode and a
 * center-cropped image loaded by Glide. A click anywhere on the card reports the coupon.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_coupon.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon

class CouponItemBinder(
    private val onCouponClick: (coupon: Coupon) -> Unit
) : GenericViewBinder<CouponScreenItem>(
    layout = R.layout.item_coupon,
    clazz = CouponScreenItem::class,
    bind = { item ->
        itemView.apply {
            price.setPrice(item.price)
            name.text = item.name
            description.text = HtmlCompat.fromHtml(item.descriptionHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
            Glide.with(image.context).load(item.img).centerCrop().into(image)
            // Both branches set visibility, so a recycled card never keeps the previous coupon's
            // logo state.
            if (item.showLogo) bkLogo.visibility = View.VISIBLE else bkLogo.visibility = View.GONE
            setOnClickListener {
                onCouponClick(item.coupon)
            }
        }
    }
)
