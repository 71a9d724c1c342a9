/*
 * Appends text and applies every given span, with the same flags, to just the appended range, then
 * returns the builder.
 */
package pl.evtario.burgerking.ext

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.appendSpans(
    text: CharSequence,
    flags: Int,
    vararg spans: Any
): SpannableStringBuilder {
    // The start is captured before append, so with length 5 and three new characters the spans
    // cover 5 to 8.
    val start = length
    append(text)
    for (span in spans) {
        setSpan(span, start, length, flags)
    }
    return this
}
