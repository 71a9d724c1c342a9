/*
 * Keeps each banner page frame in place while only its promo image slides and its title, price and
 * hint fade. ViewPager passes each attached page its position relative to the current one, 0 when
 * centred and -1 or 1 when one page away. The frame's own slide is cancelled first, then the image
 * offset and the alphas are set from that position.
 */
package pl.evtario.burgerking.ui.homepage.binder

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ext.toPx
import pl.evtario.burgerking.view.FancyPriceView
import kotlin.math.abs

class BannerPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val positionX: Float

        // Cancels the paging offset so the frame stays put; the image below adds the offset back
        // so that only the image moves.
        view.translationX = view.width * -1 * position

        if (position < 0) {
            // Pages to the left get an offset that shrinks from 50 to 0, so -0.5 gives 25; pages
            // to the right keep 50.
            positionX = 50f - (50f * abs(position))
        } else {
            positionX = 50f
        }

        view.findViewById<ImageView>(R.id.promoImage).apply {
            translationX = view.width * position + positionX.toPx()
        }

        val interpolator = DecelerateInterpolator(3f)
        //alfa animation
        when {
            // Pages a full width away are hidden whole, the root view included.
            position <= -0.9999F ->
                view.apply {
                    alpha = 0f
                    findViewById<AppCompatTextView>(R.id.promoTitle).alpha = 0f
                    findViewById<FancyPriceView>(R.id.promoPrice).alpha = 0f
                    findViewById<AppCompatTextView>(R.id.promoHint).alpha = 0f
                }
            position > 0.9999F ->
                view.apply {
                    alpha = 0f
                    findViewById<AppCompatTextView>(R.id.promoTitle).alpha = 0f
                    findViewById<FancyPriceView>(R.id.promoPrice).alpha = 0f
                    findViewById<AppCompatTextView>(R.id.promoHint).alpha = 0f
                }
            abs(position) < 0.00001f ->
                view.apply {
                    alpha = 1f
                    findViewById<AppCompatTextView>(R.id.promoTitle).alpha = 1f
                    findViewById<FancyPriceView>(R.id.promoPrice).alpha = 1f
                    findViewById<AppCompatTextView>(R.id.promoHint).alpha = 1f
                }
            else -> {
                // DecelerateInterpolator(3f) gives 1-(1-x)^6, so at 0.5 the text alpha is about
                // 0.016 and the text almost vanishes as soon as a swipe starts.
                val mappedPosition = 1f - interpolator.getInterpolation(abs(position))
                view.apply {
                    alpha = 1f
                    findViewById<AppCompatTextView>(R.id.promoTitle).alpha = mappedPosition
                    findViewById<FancyPriceView>(R.id.promoPrice).alpha = mappedPosition
                    findViewById<AppCompatTextView>(R.id.promoHint).alpha = mappedPosition
                }
            }
        }


    }

}
