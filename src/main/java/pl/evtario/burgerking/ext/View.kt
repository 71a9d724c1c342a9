package pl.evtario.burgerking.ext

import android.view.View

/**
 * This function used one of flag VISIBLE or GONE
 * to change View visibility
 *
 * Purpose of this function is simplify visibility change
 */
fun View.toggleVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    if (this.visibility == View.VISIBLE) {
        this.visibility = View.GONE
    } else {
        this.visibility = View.VISIBLE
    }

}
