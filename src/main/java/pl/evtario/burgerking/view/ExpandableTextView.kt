/*
 * Shows text cut to a set length with an ellipsis, and the full text when trim is off. Each
 * setText call keeps the full text in originalText, builds the trimmed copy, then displays one of
 * them. setTrimLength rebuilds the trimmed copy, and togle switches which copy is shown.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

import pl.evtario.burgerking.R

class ExpandableTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    private var bufferType: TextView.BufferType? = null
    var originalText: CharSequence? = null
        private set
    private var trimmedText: CharSequence? = null
    var trim: Boolean = true
    private var trimLength: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        // Index 0 is the first attribute of the ExpandableTextView styleable; without it the
        // length is 50 characters.
        trimLength = a.getInt(0, DEFAULT_TRIM_LENGTH)
        a.recycle()
        setText(text)
    }

    constructor(context: Context) : this(context, null)

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        originalText = text
        trimmedText = getTrimmedText(text)
        bufferType = type
        setText()
    }

    fun setTrimLength(trimLength: Int) {
        this.trimLength = trimLength
        trimmedText = getTrimmedText(originalText)
        setText()
    }

    fun getTrimLength(): Int = trimLength

    fun togle() {
        trim=!trim
        setText()
    }

    private fun getDisplayableText(): CharSequence? {
        return if (trim) trimmedText else originalText
    }

    // Trims the current original text; the parameter itself is not read.
    private fun getTrimmedText(text: CharSequence?): CharSequence? {
        if (originalText != null && originalText!!.length > trimLength) {
            // Keeps trimLength plus one characters. With a length of 50, a 60-character text shows
            // its first 51 characters followed by the ellipsis, while text of 50 or fewer
            // characters is shown whole.
            return SpannableStringBuilder(originalText, 0, trimLength + 1).append(ELLIPSIS)
        }
        return originalText
    }

    // Shows the trimmed or the full text depending on [trim].
    private fun setText() {
        super.setText(getDisplayableText(), bufferType)
        // Set after each update so links in the shown text stay clickable.
        movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        private const val DEFAULT_TRIM_LENGTH = 50
        private const val ELLIPSIS = " ..."
    }
}
