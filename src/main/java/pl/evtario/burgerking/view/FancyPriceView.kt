/*
 * Shows a money amount as separately styled text views for the sign, whole part with trailing dot,
 * two-digit decimals and currency unit, all inflated from one layout. The constructor inflates the
 * layout and then reads XML attributes for text sizes, colours, font and whether positive amounts
 * get a plus sign. Assigning price rounds the value and fills the four views, or hides them all
 * for null.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import pl.evtario.burgerking.R
import java.math.BigDecimal
import java.math.RoundingMode

class FancyPriceView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {

    /**
     * Read only when price is assigned, so changing it has no visible effect until price is set
     * again.
     */
    var showPlusSign: Boolean = false

    fun setPrice(price: BigDecimal?) { this.price = price }

    /**
     * Renamed on the JVM because the generated setter would otherwise clash with the explicit
     * setPrice(BigDecimal?) above.
     */
    @set:JvmName("setPriceValue")
    var price: BigDecimal? = null
        set(value) {
            field = value
            value?.let {
                // Rounds to exactly two decimals so parts always has a fractional element, e.g.
                // -12.345 becomes "-12.35".
                val priceString = value.setScale(2, RoundingMode.HALF_UP).toPlainString()
                val parts = priceString.split(".")
                var priceWoSign = parts[0]
                when {
                    value < BigDecimal.ZERO -> {
                        findViewById<NoPaddingTextView>(R.id.signPart).visibility = View.VISIBLE
                        findViewById<NoPaddingTextView>(R.id.signPart).text = "-"
                        // Drops the leading minus so it is not shown twice, e.g. "-12" becomes
                        // "12" with "-" in signPart.
                        priceWoSign = priceWoSign.subSequence(1, parts[0].length).toString()
                    }
                    // Zero never gets a sign, even with showPlusSign set.
                    showPlusSign && value > BigDecimal.ZERO -> {
                        findViewById<NoPaddingTextView>(R.id.signPart).visibility = View.VISIBLE
                        findViewById<NoPaddingTextView>(R.id.signPart).text = "+"
                    }
                    else -> findViewById<NoPaddingTextView>(R.id.signPart).text = ""
                }
                findViewById<NoPaddingTextView>(R.id.totalPart).text = "$priceWoSign."
                findViewById<NoPaddingTextView>(R.id.decimalPart).text = parts[1]
                findViewById<NoPaddingTextView>(R.id.unit).text = context.getString(R.string.currency_short)
                findViewById<NoPaddingTextView>(R.id.totalPart).visibility = View.VISIBLE
                findViewById<NoPaddingTextView>(R.id.decimalPart).visibility = View.VISIBLE
                findViewById<NoPaddingTextView>(R.id.unit).visibility = View.VISIBLE
            } ?: let {
                findViewById<NoPaddingTextView>(R.id.signPart).visibility = View.INVISIBLE
                findViewById<NoPaddingTextView>(R.id.totalPart).visibility = View.INVISIBLE
                findViewById<NoPaddingTextView>(R.id.decimalPart).visibility = View.INVISIBLE
                findViewById<NoPaddingTextView>(R.id.unit).visibility = View.INVISIBLE
            }
        }

    /**
     * Inflation must come first, because setUpAttributes looks up the inflated child views by id.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_fancy_price, this, true)
        setUpAttributes(attrs, context)
    }

    private fun setUpAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val array =  context.obtainStyledAttributes(it, R.styleable.FancyPriceView, 0, 0)

            // Indices into R.styleable.FancyPriceView
            val textSizeTotal = array.getDimensionPixelSize(7, 0)
            // A result of zero means the attribute is absent, so the layout's own text size is
            // kept.
            if (textSizeTotal > 0) {
                findViewById<NoPaddingTextView>(R.id.totalPart).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTotal.toFloat())
            }
            val textSizeDecimal = array.getDimensionPixelSize(2, 0)
            if (textSizeDecimal > 0) {
                findViewById<NoPaddingTextView>(R.id.decimalPart).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDecimal.toFloat())
            }
            val textSizeUnit = array.getDimensionPixelSize(9, 0)
            if (textSizeUnit > 0) {
                findViewById<NoPaddingTextView>(R.id.unit).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeUnit.toFloat())
            }
            val textSizeSign = array.getDimensionPixelSize(5, 0)
            if (textSizeSign > 0) {
                findViewById<NoPaddingTextView>(R.id.signPart).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSign.toFloat())
            }

            val defaultColor = ContextCompat.getColor(context, R.color.black)
            // Stored here so the price setter can consult it later.
            showPlusSign = array.getBoolean(3, false)

            // Checked first because getResourceId would otherwise return -1, which is no valid
            // font resource.
            if (array.hasValue(0)) {
                val fontId = array.getResourceId(0, -1)
                val typeface = ResourcesCompat.getFont(context, fontId)

                findViewById<NoPaddingTextView>(R.id.signPart).typeface = typeface
                findViewById<NoPaddingTextView>(R.id.totalPart).typeface = typeface
                findViewById<NoPaddingTextView>(R.id.decimalPart).typeface = typeface
                findViewById<NoPaddingTextView>(R.id.unit).typeface = typeface
            }
            // The sign falls back to title_text_color while the other parts fall back to black.
            findViewById<NoPaddingTextView>(R.id.signPart).setTextColor(
                    array.getColor(4,
                            ContextCompat.getColor(context, R.color.title_text_color)))
            findViewById<NoPaddingTextView>(R.id.totalPart).setTextColor(
                    array.getColor(6, defaultColor))
            findViewById<NoPaddingTextView>(R.id.decimalPart).setTextColor(
                    array.getColor(1, defaultColor))
            findViewById<NoPaddingTextView>(R.id.unit).setTextColor(
                    array.getColor(8, defaultColor))

            // Returns the TypedArray to the system, so array must not be used after this.
            array.recycle()
        }
    }
}
