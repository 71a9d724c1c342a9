/*
 * Parses HTML into a Spanned, passing legacy mode on API 24 and up and using the deprecated call
 * below that.
 */
package pl.evtario.burgerking.ext

import android.os.Build
import android.text.Html
import android.text.Spanned

fun fromHtml(html: String): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
    }
}
