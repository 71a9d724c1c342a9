/*
 * A compound input view that inflates a text field, a password-visibility toggle and an error
 * label, and passes text, hint and text listeners through to the inner field. Setting error to a
 * non-empty string shows the label and marks the container selected. Null or empty hides the label
 * again. The toggle flips its own selected state and switches the field between visible and masked
 * password input, keeping the typeface and moving the caret to the end.
 */
package pl.evtario.burgerking.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.view_text_view_error.view.*
import pl.evtario.burgerking.R

class TextViewWithCustomError(
    context: Context,
    attrs: AttributeSet

) : ConstraintLayout(context, attrs) {

    var text: Editable?
        get() = this.tv.text
        set(value) {
            tv.text = value
        }
    /**
     * The value is stored before the label is updated, so the getter returns exactly what was set,
     * and an empty string is treated the same as no error.
     */
    var error: String? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty())
                clearError() else displayError(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_text_view_error, this, true)
        setUpAttributes(attrs, context)
        this.togglePassword.setOnClickListener {
            this.togglePassword.isSelected = !this.togglePassword.isSelected
            // Changing inputType can replace the field's typeface, so the current one is saved
            // here and put back after either switch.
            val currentTypeface = this.tv.typeface
            if(this.togglePassword.isSelected){
                //Unmask password
                this.tv.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                this.tv.typeface = currentTypeface
            }else{
                //Mask password
                this.tv.inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                this.tv.typeface = currentTypeface
            }
            // Puts the caret after the last character after the input type changes, for example at
            // 8 for an 8-character password.
            this.tv.setSelection(this.tv.length())
        }
    }

    private fun displayError(error: String) {
        errorTV.visibility = View.VISIBLE
        container.isSelected = true
        errorTV.text = error
    }

    private fun clearError() {
        errorTV.visibility = View.GONE
        container.isSelected = false
        errorTV.text = null
    }

    private fun setUpAttributes(attrs: AttributeSet?, context: Context) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.TextViewWithCustomError,
                0, 0
            )
            // Index 0 is the first attribute of the TextViewWithCustomError styleable, and the
            // hint is null when the attribute is not set in XML.
            val hint = typedArray.getString(0)
            this.tv.hint = hint
            // The typed array must be recycled once read so the system can reuse it.
            typedArray.recycle()
        }
    }

    fun addTextChangedListener(textWatcher: TextWatcher){
        this.tv.addTextChangedListener(textWatcher)
    }

    /**
     * Replaces the field's content with a plain string, whereas the text property takes an
     * Editable.
     */
    fun setText(debugPassword: String) {
        this.tv.setText(debugPassword)
    }
}
