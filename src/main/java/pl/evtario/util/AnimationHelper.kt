/*
 * Holds two shared scale animations that expand or collapse a view vertically from its top edge
 * over 400 ms, keeping the width unchanged and holding the final frame afterwards.
 */
package pl.evtario.util

import android.view.animation.Animation
import android.view.animation.ScaleAnimation

class AnimationHelper {
    companion object {
        /**
         * Y scales from 0 to 1 around a pivot at the horizontal center and top edge (0.5 and 0 of
         * the view's size), so the view grows downward.
         */
        val animExpand: ScaleAnimation = ScaleAnimation(
            1f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            fillAfter = true
            duration = 400
        }

        val animColapse: ScaleAnimation = ScaleAnimation(
            1f, 1f, 1f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            fillAfter = true
            duration = 400
        }
    }
}
