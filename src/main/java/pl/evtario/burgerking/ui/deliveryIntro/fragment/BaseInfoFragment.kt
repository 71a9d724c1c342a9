package pl.evtario.burgerking.ui.deliveryIntro.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.ext.logLifecycleToSentry

/**
 * Base class for info Fragments which keeps changing screens in sync with analytics and Sentry lifecycle logs
 */
abstract class BaseInfoFragment(viewLayoutId: Int) : Fragment(viewLayoutId) {

	/**
	 * ResId for getting screen name seen by user for analytics
	 */
	@get:StringRes
	abstract val screenNameResId: Int

	protected val compoundAnalyticsTracker: CompoundAnalyticsTracker by inject()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Bound to the view lifecycle, so the callback is removed when the view is destroyed.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				// Disabling the callback before delegating keeps the activity from routing the
				// same press back here in a loop. It is re-enabled so the next press reaches this
				// fragment again.
				isEnabled = onBackPressed()
				if (!isEnabled) {
					requireActivity().onBackPressed()
					isEnabled = true
				}
			}
		})
	}

	override fun onStart() {
		super.onStart()
		logLifecycleToSentry("started")
	}

	override fun onStop() {
		super.onStop()
		logLifecycleToSentry("stopped")
	}

	override fun onResume() {
		super.onResume()
		logLifecycleToSentry("resumed")
		// Track screen view to analytics
		compoundAnalyticsTracker.viewScreen(
			screenName = getString(screenNameResId),
			className = javaClass.simpleName
		)
	}

	override fun onPause() {
		super.onPause()
		logLifecycleToSentry("paused")
	}

	/**
	 * Method which is called on onBackPressed() event
	 *
	 * @return false if no action was completed and activity should onBackPressed() itself, otherwise true
	 */
	open fun onBackPressed(): Boolean {
		return false
	}

	fun hideKeyboard() {
		context?.let {
			val inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// Assumes the context is an Activity. Does nothing when detached or when no view has
			// focus.
			val view = (it as Activity).currentFocus
			view?.run {
				inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
			}
		}
	}
}
