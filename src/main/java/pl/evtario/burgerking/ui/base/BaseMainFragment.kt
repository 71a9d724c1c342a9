/*
 * Abstract fragment base that inflates its layout through the Fragment constructor and logs start,
 * resume, pause and stop to Sentry. On each resume it also reports a screen view to the injected
 * analytics tracker. That report uses the subclass's screenNameResId and the class's simple name,
 * so the string resource must resolve by the time onResume runs.
 */
package pl.evtario.burgerking.ui.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.ext.logLifecycleToSentry

abstract class BaseMainFragment(@LayoutRes viewLayoutId: Int) : Fragment(viewLayoutId) {

  var drawerLocked: Boolean = false

  /**
   * Koin resolves this lazily, on first access, which happens in onResume.
   */
  protected val compoundAnalyticsTracker: CompoundAnalyticsTracker by inject()

  override fun onStart() {
    super.onStart()
    logLifecycleToSentry("started")
  }

  override fun onStop() {
    super.onStop()
    logLifecycleToSentry("stopped")
  }

  /**
   * Does nothing when the fragment has no context or no view holds focus; otherwise it hides the
   * soft keyboard for the focused view's window.
   */
  fun hideKeyboard() {
    context?.let {
      val inputManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      (context as Activity).currentFocus?.let { view ->
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
      }
    }
  }

  abstract val screenNameResId: Int

  fun isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
  }

  override fun onResume() {
    super.onResume()
    logLifecycleToSentry("resumed")

    compoundAnalyticsTracker.viewScreen(
      getString(screenNameResId),
      this::class.java.simpleName
    )
  }

  override fun onPause() {
    super.onPause()
    logLifecycleToSentry("paused")
  }

  /**
   * Implement for custom onBackPressed.
   *
   * @return should consume event or not
   */
  open fun onBackPressed(): Boolean = false
}
