package pl.evtario.burgerking.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Frame that lays a progress overlay over its content while loading. The overlay takes the
 * touches, so the content below cannot be used until loading ends.
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val overlay = FrameLayout(context).apply {
        setBackgroundColor(Color.parseColor("#80000000"))
        isClickable = true
        visibility = View.GONE
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    init {
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setLoading(loading: Boolean) {
        overlay.visibility = if (loading) View.VISIBLE else View.GONE
        // Children from the layout are added after the overlay, so it is raised above them.
        if (loading) overlay.bringToFront()
    }
}
