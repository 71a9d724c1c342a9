/*
 * Fills one grid item view from a Coupon for a generic list adapter, setting its price, name, HTML
 * description and image, and passes taps to the callback given to the constructor.
 */
package pl.evtario.burgerking.ui.coupon

import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.hftopfo.genericadapter.GenericViewBinder
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.view.FancyPriceView

class CouponBinder(
        private val onCouponClick: (Coupon, Int) -> Unit
) : GenericViewBinder<Coupon>(
        R.layout.item_coupon_grid,
        Coupon::class,
        { item ->
            with(itemView) {
                findViewById<FancyPriceView>(R.id.price).setPrice(item.getFinalPrice())

                findViewById<TextView>(R.id.name).text = item.couponName
                // Flag 0 is legacy HTML mode, so markup in couponDesc appears as styled text
                // rather than raw tags.
                findViewById<TextView>(R.id.description).text = HtmlCompat.fromHtml(item.couponDesc, 0)
                findViewById<ImageView>(R.id.image).apply {
                    Glide.with(context)
                            .load(item.couponImg)
                            .centerInside()
                            .into(this)
                }


                setOnClickListener {
                    // The position is read at the moment of the tap, not when the item was bound.
                    onCouponClick(item, adapterPosition)
                }
            }

        }
)
