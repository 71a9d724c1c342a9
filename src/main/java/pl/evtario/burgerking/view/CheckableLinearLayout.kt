/*
 * Makes a LinearLayout checkable, so a background selector can react to the android checked state
 * whenever isChecked changes.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

class CheckableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes), Checkable {

    private var checked: Boolean = false

    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private val onCheckedChangeListener: (view: View, isChecked: Boolean) -> Unit = { _, _ -> }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Only a real change refreshes the drawable state and calls the listener, so setting the
        // same value twice does nothing.
        if (checked != this.checked) {
            this.checked = checked
            refreshDrawableState()
            onCheckedChangeListener(this, isChecked)
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so mergeDrawableStates has room for state_checked when the
        // layout is checked.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

}
