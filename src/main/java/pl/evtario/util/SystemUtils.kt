/*
 * Lets callers register Activity lifecycle callbacks by passing only the lambdas they need, with
 * every unspecified event defaulting to a no-op.
 */
package pl.evtario.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The lambdas are crossinline because they are invoked inside the anonymous callback object, not
 * directly in the inline body.
 */
inline fun Application.registerActivityLifecycleCallbacks(
    crossinline onActivityCreated: (Activity) -> Unit = {},
    crossinline onActivityDestroyed: (Activity) -> Unit = {},
    crossinline onActivitySaveInstanceState: (Activity) -> Unit = {},
    crossinline onActivityStarted: (Activity) -> Unit = {},
    crossinline onActivityStopped: (Activity) -> Unit = {},
    crossinline onActivityPaused: (Activity) -> Unit = {},
    crossinline onActivityResumed: (Activity) -> Unit = {}
) {
    // Resolves to the platform's Application method rather than this extension, because the
    // argument is an ActivityLifecycleCallbacks object.
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {
            onActivityCreated(a)
        }

        override fun onActivityDestroyed(a: Activity) {
            onActivityDestroyed(a)
        }

        // The Bundle is not passed on, so callers cannot write to outState; savedInstanceState is
        // likewise dropped on creation.
        override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {
            onActivitySaveInstanceState(a)
        }

        override fun onActivityStarted(a: Activity) {
            onActivityStarted(a)
        }

        override fun onActivityStopped(a: Activity) {
            onActivityStopped(a)
        }

        override fun onActivityPaused(a: Activity) {
            onActivityPaused(a)
        }

        override fun onActivityResumed(a: Activity) {
            onActivityResumed(a)
        }
    })
}
