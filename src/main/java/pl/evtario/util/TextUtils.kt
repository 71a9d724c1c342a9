/*
 * Formats BigDecimal prices with the app's currency appended after a non-breaking space, and
 * converts HTML strings to styled text across API levels.
 */
package pl.evtario.util

import android.os.Build
import android.text.Html
import android.text.Spanned
import pl.evtario.burgerking.Const
import java.math.BigDecimal
import java.math.RoundingMode

const val NON_BREAKING_SPACE = "\u00A0"

fun BigDecimal.formatPrice(): String {
    // Rounds half up to two decimals, e.g. 1.005 becomes 1.01 and 7 becomes 7.00.
    return setScale(2, RoundingMode.HALF_UP).toString()
}

fun BigDecimal.formatPriceWithCurrency(): String {
    return formatPrice() + NON_BREAKING_SPACE + Const.CURRENCY
}

fun BigDecimal.formatPriceWithCurrencySignTotalWhenCan(): String {
    // Only positive values get the plus prefix; negatives keep the minus sign from toString, and
    // zero gets no sign.
    val sign = if (compareTo(BigDecimal.ZERO) > 0) "+ "
    else ""
    // A scale of zero or less after stripping zeros means there is no fractional part, e.g. 3.00
    // gives "+ 3" while 12.5 gives "+ 12.50".
    return if (stripTrailingZeros().scale() <= 0) {
        //value is integer
        sign + setScale(0, RoundingMode.HALF_UP).toString() + NON_BREAKING_SPACE + Const.CURRENCY
    } else {
        sign + formatPriceWithCurrency()
    }
}

fun BigDecimal.formatPriceWithCurrencyTotalWhenCan(): String {
    return if (stripTrailingZeros().scale() <= 0) {
        //value is integer
        setScale(0, RoundingMode.HALF_UP).toString() + NON_BREAKING_SPACE + Const.CURRENCY
    } else {
        formatPriceWithCurrency()
    }
}


@Suppress("DEPRECATION")
fun fromHtmlCompat(html: String?): CharSequence {
    // A null input yields an empty string.
    return html?.let {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(it)
        }
    } ?: ""
}
