/*
 * Lets an outside listener decide whether this layout steals touch events from its children.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptingConstraintLayout: ConstraintLayout {
    var listener: OnInterceptTouchListener? = null
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A null answer, or no listener, defers to ConstraintLayout's usual interception.
        val override = listener?.onTouchIntercept(ev)
        override?.let {
            // Returning true hands the rest of the gesture to this layout instead of its children.
            return override
        }

        return super.onInterceptTouchEvent(ev)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    interface OnInterceptTouchListener {
        fun onTouchIntercept(ev: MotionEvent): Boolean?
    }
}
