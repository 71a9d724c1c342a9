/*
 * Composite button that inflates an icon and a label inside a container and exposes icon, text and
 * text size as properties that write straight to those child views. The XML attributes are read
 * once after inflation and assigned through the same setters.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.evtario.burgerking.R

class StartButton: ConstraintLayout {

    /**
     * The initializer sets the backing field without running the setter; afterwards, null is
     * ignored, so the current icon stays.
     */
    var icon: Drawable? = null
        set(value) {
            if(value != null) {
                field = value
                findViewById<ImageView>(R.id.iconView).setImageDrawable(value)
            }
        }

    var text: String? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.textView).text = value
        }

    /**
     * Values at or below 0.0001 are ignored, so the 0f fallback from a missing attribute keeps the
     * layout's size; accepted values are in pixels.
     */
    var textSize: Float = 0.01f
        set(value) {
            if(value > 0.0001f) {
                field = value
                findViewById<TextView>(R.id.textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflation must come before the attribute block, since each setter looks up child views.
        View.inflate(context, R.layout.view_start_button, this)

        attrs?.let {
            val styledAttributes = context.theme.obtainStyledAttributes(
                    it,
                    R.styleable.StartButton,
                    0, 0
            )

            icon = styledAttributes.getDrawable(1)
            // The background goes on the inner container, not on this view; a missing attribute
            // gives null, which removes it.
            findViewById<ConstraintLayout>(R.id.container).background = styledAttributes.getDrawable(0)
            text = styledAttributes.getString(2)
            // getDimension returns pixels, matching COMPLEX_UNIT_PX in the setter.
            textSize = styledAttributes.getDimension(3, 0f)

            styledAttributes.recycle()
        }
    }
}
