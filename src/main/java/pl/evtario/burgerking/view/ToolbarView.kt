/*
 * A compound toolbar that inflates its layout and lets callers set its color, title and navigation
 * click, and hide or show the inner toolbar with a 400 ms scale and fade. The isHiding and
 * isShowing flags mark an animation in progress so repeated calls during it are ignored. Each
 * start clears the opposite flag. Both methods return true only when they actually start an
 * animation.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_toolbar.view.*
import pl.evtario.burgerking.R
import pl.evtario.util.AnimationHelper

class ToolbarView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    init{
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true)
    }

    /**
     * True from the start of a hide until its fade ends, which blocks a second hide meanwhile.
     */
    var isHiding = false
    var isShowing = false

    fun setToolbarColor(color: Int){
        this.toolbarInside.setBackgroundColor(color)
    }

    fun setToolbarTitle(title: String) {
        this.toolbarTitle.text = title
    }

    fun setOnBackPressed(l: () -> Unit) {
        this.toolbarInside.setNavigationOnClickListener {
            l()
        }
    }

    fun hideToolbar(): Boolean {
        if(toolbarInside.visibility == View.VISIBLE && !isHiding) {
            isHiding = true
            isShowing = false
            this.toolbarInside.clearAnimation()
            this.toolbarInside.startAnimation(AnimationHelper.animColapse)
            // When the fade to alpha 0 ends, the toolbar becomes GONE, the state showToolbar
            // requires before it will run.
            this.toolbarInside.animate().withEndAction {
                this.toolbarInside.visibility = View.GONE
                isHiding = false
            }.alpha(0.0f).duration = 400
            return true
        } else return false
    }

    fun showToolbar(): Boolean {
        if(toolbarInside.visibility == View.GONE && !isShowing) {
            isShowing = true
            isHiding = false

            this.toolbarInside.clearAnimation()
            // Made visible before the expand starts so it can be seen, and alpha fades back to 1
            // from the 0 left by a hide.
            this.toolbarInside.visibility = View.VISIBLE
            this.toolbarInside.startAnimation(AnimationHelper.animExpand)
            this.toolbarInside.animate().withEndAction {
                isShowing = false
            }.alpha(1.0f).duration = 400
            return true
        } else return false
    }
}
