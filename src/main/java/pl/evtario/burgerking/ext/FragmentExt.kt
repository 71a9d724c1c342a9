package pl.evtario.burgerking.ext

import androidx.fragment.app.Fragment
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Logs a fragment lifecycle event to Sentry as a breadcrumb.
 *
 * @param state The lifecycle state
 */
fun Fragment.logLifecycleToSentry(state: String) {
    Breadcrumb().apply {
        category = "ui.lifecycle"
        setData("state", state)
        // simpleName is null for anonymous classes, hence the fallback label, so the breadcrumb
        // always carries a screen name.
        setData("screen", this@logLifecycleToSentry::class.simpleName ?: "UnknownScreen")
        level = SentryLevel.INFO
    }.let {
        Sentry.addBreadcrumb(it)
    }
}
