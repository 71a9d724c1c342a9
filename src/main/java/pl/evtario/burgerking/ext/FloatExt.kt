/*
 * Converts between dp and pixels using the system display density.
 */
package pl.evtario.burgerking.ext

import android.content.res.Resources

fun Float.toDp(): Float {
    return this / Resources.getSystem().displayMetrics.density
}

/**
 * With a density of 2.0, 10f becomes 20f.
 */
fun Float.toPx(): Float {
    return this * Resources.getSystem().displayMetrics.density
}
