/*
 * Helpers that set an EditText's text in code and switch its editability.
 */
package pl.evtario.burgerking.ext

import android.widget.EditText

fun EditText.updateText(text: String) {
    val isFocused = hasFocus()
    if (isFocused) clearFocus()
    setText(text)
    if (isFocused) requestFocus()
}

/**
 * The default inputType 0 is TYPE_NULL, so no keyboard appears unless a type is passed.
 */
fun EditText.setReadOnly(value: Boolean, inputType: Int = 0) {
    isFocusable = !value
    isFocusableInTouchMode = !value
    setInputType(inputType)
}
