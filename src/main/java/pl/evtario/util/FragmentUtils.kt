/*
 * Extension helpers that let a fragment show toasts, alert dialogs, full-screen custom dialogs and
 * drop-down popup windows. Every dialog or popup is tied to a lifecycle: an observer dismisses it
 * on ON_DESTROY and then unregisters itself, and the dismiss listener also unregisters it, so
 * whichever comes first cleans up. Dialogs follow the fragment's own lifecycle, while popups
 * follow the view lifecycle, so popupWindow can only be called while the fragment has a view. Both
 * showErrorDialog overloads end in alertDialog.
 */
package pl.evtario.util

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.burgerkingpl.R
import pl.evtario.burgerking.api.ErrorMessageWithCode

fun Fragment.toast(@StringRes restId: Int) {
    Toast.makeText(requireContext(), restId, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * The default message is read with getString when the call is made, so even the no-argument form
 * needs an attached fragment.
 */
fun Fragment.showErrorDialog(message: String = getString(R.string.Message_connection_error)) {
    alertDialog(
        title = getString(R.string.msg_error),
        message = message,
        positiveBtnLabel = getString(R.string.msg_ok)
    )
}

fun Fragment.showErrorDialog(error: ErrorMessageWithCode) {
    // The error code itself is shown as the title, falling back to a generic one
    val title = if (error.showTitle) {
        error.code?.toString() ?: getString(R.string.msg_error)
    } else null
    // When showTitle is false the title is null, so no title text is set on the dialog.
    alertDialog(
        title = title,
        message = error.message,
        positiveBtnLabel = getString(R.string.msg_ok)
    )
}

/**
 * Builds, shows and returns an AlertDialog, or returns null without showing anything when the
 * fragment has no context. Unused options stay null, so no list and no custom view are added. The
 * callback gets true for the positive button and false for the negative one.
 */
fun Fragment.alertDialog(
    title: CharSequence? = null,
    message: CharSequence? = null,
    positiveBtnLabel: CharSequence? = null,
    negativeBtnLabel: CharSequence? = null,
    choices: Array<String>? = null,
    @LayoutRes viewResId: Int? = null,
    cancelOnTouchOutside: Boolean = false,
    callback: (isPositive: Boolean) -> Unit = {},
    editTextCallback: ((text: String) -> Unit)? = null,
    choiceCallback: ((which: Int) -> Unit)? = null,
    viewSetup: ((view: View, dialog: Dialog) -> Unit)? = null
): AlertDialog? {
    context?.let { ctx ->

        val view = viewResId?.let { LayoutInflater.from(requireContext()).inflate(it, null) }
        val alertBuilder = AlertDialog.Builder(ctx)
            .setTitle(title)
            .setMessage(message)
            .setItems(choices) { _, which ->
                // The 'which' argument contains the index position
                // of the selected item
                choiceCallback?.invoke(which)
            }
            .setPositiveButton(positiveBtnLabel) { dialog, _ ->
                callback(true)
                // Runs after callback(true) and reads the field with id editText. If no such view
                // exists, the safe call yields null and toString turns it into the text "null".
                editTextCallback?.invoke(
                    (dialog as AlertDialog).findViewById<EditText>(R.id.editText)?.text.toString()
                )
            }
            .setNegativeButton(negativeBtnLabel) { _, _ ->
                callback(false)
            }

        view?.let { alertBuilder.setView(it) }
        val dialog = alertBuilder.create()

        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        // Dismisses a dialog that is still open when the fragment is destroyed, so it does not
        // outlive its host.
        val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                lifecycle.removeObserver(this)
            }
        }
        // A dialog dismissed earlier removes the observer here, so the fragment's lifecycle stops
        // holding it.
        dialog.setOnDismissListener {
            lifecycle.removeObserver(lifecycleObserver)
        }
        lifecycle.addObserver(lifecycleObserver)
        dialog.show()

        // Only dialogs with an inflated layout get their window background cleared. viewSetup runs
        // after show and is skipped when viewResId is null.
        if (view != null) {
            dialog.window?.setBackgroundDrawable(null)
            viewSetup?.invoke(view, dialog)
        }

        return dialog
    }
    return null
}

/**
 * Shows a caller-built dialog under the same lifecycle cleanup and stretches its window to fill
 * the screen. Setting the dismiss listener replaces any listener the caller set before.
 */
fun Fragment.showCustomDialog(dialog: Dialog) {
    val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            lifecycle.removeObserver(this)
        }
    }
    dialog.setOnDismissListener {
        lifecycle.removeObserver(lifecycleObserver)
    }
    lifecycle.addObserver(lifecycleObserver)
    dialog.show()
    dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
}

/**
 * Inflates the layout into a popup with the given width and wrapped height, lets setup configure
 * it before it appears, then shows it below the anchor, offset downward by a dimension resource.
 * Touches outside the popup can dismiss it.
 */
fun Fragment.popupWindow(
    @LayoutRes layoutRes: Int,
    anchor: View,
    width: Int = resources.getDimensionPixelSize(R.dimen.popup_window_width),
    setup: (PopupWindow) -> Unit
): PopupWindow {
    val view = LayoutInflater.from(requireContext()).inflate(layoutRes, null, false)
    val pw = PopupWindow(view, width, WRAP_CONTENT)
    val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            if (pw.isShowing) {
                pw.dismiss()
            }
            viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }
    viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    pw.setOnDismissListener {
        viewLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
    pw.isOutsideTouchable = true
    pw.elevation = resources.getDimension(R.dimen.popup_window_elevation)
    setup.invoke(pw)
    pw.showAsDropDown(
        anchor, 0, resources.getDimensionPixelSize(R.dimen.popup_window_y_offset), Gravity.RIGHT
    )
    return pw
}
