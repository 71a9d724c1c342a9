/*
 * A compound input view inflates its own layout into this LinearLayout and styles the inner
 * editText and its container once, from XML attributes, during construction. After that, text,
 * selection, focus and text watchers go to editText, and click listeners go to locationButton, not
 * the whole view. Each constructor must reach init, since the synthetic view references resolve
 * only after inflation.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.text.TextWatcher

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import kotlinx.android.synthetic.main.view_localization_edit_text.view.*

import pl.evtario.burgerking.R

class LocalizationEditText : LinearLayout {

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle) {
        init(context, attrs)
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        editText.onFocusChangeListener = l
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_localization_edit_text, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocalizationEditText)
        // Indices into R.styleable.LocalizationEditText:
        // 0 text size, 1 text color, 2 background, 3 font, 4 hint, 5 hint text color
        val hint = typedArray.getString(4)
        editText.hint = hint ?: ""
        // A fontId of -1 means no font attribute was set; if the font can't be loaded, the
        // layout's own typeface stays.
        val fontId = typedArray.getResourceId(3, -1)
        if (fontId > -1) {
            val typeface = ResourcesCompat.getFont(context, fontId)
            if (typeface != null) {
                editText.typeface = typeface
            }
        }
        val background = typedArray.getResourceId(2, -1)
        if (background != -1) {
            val dra = ContextCompat.getDrawable(context, background)
            // mutate gives the container its own drawable state, so later changes don't reach
            // other users of the resource.
            addressEditTextContainer.background = dra?.mutate()
        }
        editText.setTextColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.text_color)))
        editText.setHintTextColor(typedArray.getColor(5, ContextCompat.getColor(context, R.color.text_color)))
        // Without a size attribute, getDimension yields 0f, which setTextSize ignores, so editText
        // keeps its layout size.
        setTextSize(typedArray.getDimension(0, 0f))
        typedArray.recycle()
    }

    fun getText(): String {
        return editText.text.toString()
    }

    fun getTextSize(): Float {
        return textSize
    }

    fun setTextSize( textSize:Float) {
        // Sizes of 0.0001 or less are dropped; a value such as 24f is applied in raw pixels, not
        // sp.
        if(textSize>0.0001f) {
            this.textSize = textSize
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        locationButton.setOnClickListener(listener)
    }

    fun removeTextChangedListener(addressTextWatcher: TextWatcher) {
        editText.removeTextChangedListener(addressTextWatcher)
    }

    fun setSelection(pos: Int) {
        editText.setSelection(pos)
    }

    /**
     * This initializer runs before the constructor bodies that call init, so a size set there is
     * kept; otherwise getTextSize returns 0.01f.
     */
    private var textSize:Float = 0.01f
    fun addTextChangedListener(addressTextWatcher: TextWatcher) {
        editText.addTextChangedListener(addressTextWatcher)
    }
}
