/*
 * Shows a bottom menu inflated from a layout whose direct children act as buttons, and marks one
 * of them as selected by its view id. A click on a child passes the child's id to onClicked first.
 * It then stores the id in selectedItemId, whose setter redraws the selection through updateView.
 * The new choice's first inner view scales up while the previous one scales down. Only
 * selectedItemId survives state saving, through SavedState.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import pl.evtario.burgerking.R

class BottomMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Every assignment re-runs updateView, even when the value is unchanged. That includes clicks,
     * restored state and the init block.
     */
    var selectedItemId: Int = 0
        set(value) {
            field = value
            updateView()
        }

    private val circleSize = 1.0f
    /**
     * Both animations are shared by all children and pivot on each view's centre. fillAfter keeps
     * the end scale, so a circle that has scaled down stays at zero size.
     */
    private val animScaleUp = ScaleAnimation(
        0f, circleSize, 0f, circleSize,
        ScaleAnimation.RELATIVE_TO_SELF, .5f,
        ScaleAnimation.RELATIVE_TO_SELF, .5f
    ).apply {
        fillAfter = true
        duration = 200
    }

    private val animScaleDown = ScaleAnimation(
        circleSize, 0f, circleSize, 0f,
        ScaleAnimation.RELATIVE_TO_SELF, .5f,
        ScaleAnimation.RELATIVE_TO_SELF, .5f
    ).apply {
        fillAfter = true
        duration = 200
    }

    var onClicked: (Int) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_menu, this, true)
        // Only direct children of this layout get listeners, so each item must be a top-level
        // child with its own id.
        var childRangeStart = 0
        var childRangeEnd = childCount

        if (childRangeStart < childRangeEnd) {
            do {
                val i = childRangeStart++
                val child = getChildAt(i)
                child.setOnClickListener {
                    onClicked(it.id)
                    selectedItemId = it.id
                }

            } while (i + 1 < childRangeEnd)
        }

        // Sets the starting selection without reaching any caller, since onClicked is still the
        // empty default here.
        selectedItemId = R.id.homeButton
    }

    private fun updateView() {

        var childRangeStart = 0
        var childRangeEnd = childCount

        if (childRangeStart < childRangeEnd)

            do {
                val i = childRangeStart++
                val view: View = getChildAt(i)
                // A child is animated only if it is the new selection or was selected before. For
                // example, moving from home to offers scales the home circle down and the offers
                // circle up, and leaves the others alone.
                if (selectedItemId == view.id) {
                    ((view as? ViewGroup)?.getChildAt(0) as? View)?.apply {
                        visibility = View.VISIBLE
                        startAnimation(animScaleUp)
                    }
                    view.isSelected = true
                } else if (view.isSelected) {
                    ((view as? ViewGroup)?.getChildAt(0) as? View)?.apply {
                        visibility = View.VISIBLE
                        startAnimation(animScaleDown)
                    }
                    view.isSelected = false
                }
            } while (i + 1 < childRangeEnd)
    }

    /**
     * Changes the selection from code without calling onClicked.
     */
    fun setOnMenu() {
        selectedItemId = R.id.productsButton
        updateView()
    }

    fun setOnCoupons() {
        selectedItemId = R.id.offersButton
        updateView()
    }

    /**
     * Freezing only this view keeps children from saving their own state, so the selection is all
     * that is restored.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).apply {
            selectedItemId = this@BottomMenuView.selectedItemId
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Goes through the setter, so the restored item is highlighted again.
            selectedItemId = state.selectedItemId
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var selectedItemId: Int = 0

        /**
         * Reads in the order writeToParcel writes: the parent state first, then the selected id.
         */
        constructor(source: Parcel) : super(source) {
            selectedItemId = source.readInt()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedItemId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}
