/*
 * Custom ConstraintLayout that inflates a fixed layout and fills its name and address text views
 * from a RestaurantAddressScreenItem. It also passes a click listener and a visibility value to
 * the "more restaurants" button.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.evtario.burgerking.R

/**
 * View for displaying restaurant name and address data
 */
class RestaurantAddressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this view; every later
        // findViewById call depends on that.
        inflater.inflate(R.layout.view_restaurant_addres, this, true)
    }

    fun setData(restaurant: RestaurantAddressScreenItem?) {
        findViewById<AppCompatTextView>(R.id.name).text = restaurant?.name ?: ""
        with(findViewById<AppCompatTextView>(R.id.address)) {
            // A null item or null parts become empty strings, e.g. street "A", number "1", postal
            // code "00-000", city "B" gives "A, 1, 00-000" and "B" on a second line.
            text = "${restaurant?.addressStreet ?: ""}, ${restaurant?.addressStreetNo ?: ""}, " +
                    "${restaurant?.addressPostalCode ?: ""}\n${restaurant?.addressCity ?: ""}"
        }
    }

    fun setMoreRestaurantsOnClick(onClick: OnClickListener) {
        with(findViewById<AppCompatTextView>(R.id.moreRestaurantsButton)){
            setOnClickListener(onClick)
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    fun setMoreRestaurantsVisibility(visibility: Int) {
        with(findViewById<AppCompatTextView>(R.id.moreRestaurantsButton)){
            this.visibility = visibility
        }
    }
}
