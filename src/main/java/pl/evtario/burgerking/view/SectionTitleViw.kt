/*
 * LinearLayout that inflates a title row with a button and sets the title text, button text and
 * button visibility from XML attributes. Click listeners go to the button, not the whole row.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import pl.evtario.burgerking.R

/**
 * View hadling simple Layout with section title and button to navigate to other screen
 * Accepts as parameters title and button text
 */

class SectionTitleViw @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        defStyleRes: Int = 0
)  : LinearLayout(context, attrs, defStyle, defStyleRes){

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_section_title, this, true)
        // Must run after inflation because setUpAttributes looks up the inflated children.
        setUpAttributes(attrs,context)
    }

    /**
     * When attrs is null, as when created from code, the texts stay as the layout defines them and
     * the button stays visible.
     */
    private fun setUpAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val styles = context.obtainStyledAttributes(attrs, R.styleable.SectionTitleViw, 0, 0)
            // Attribute index 2 is the title and index 0 the button text; a missing reference
            // falls back to R.string.default_hint.
            findViewById<TextView>(R.id.cross_sales_section_tile).text = resources.getText(styles.getResourceId(2,R.string.default_hint)).toString()
            findViewById<TextView>(R.id.section_button).text = resources.getText(styles.getResourceId(0,R.string.default_hint)).toString()
            // Index 1 defaults to true, so the button is hidden only when that attribute is
            // explicitly false.
            if(!styles.getBoolean(1,true))
            findViewById<TextView>(R.id.section_button).visibility = GONE
            styles.recycle()
        }
    }

    /**
     * Overridden so that callers setting a listener on this view register it on the button only.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<TextView>(R.id.section_button).setOnClickListener(l)
    }

}
