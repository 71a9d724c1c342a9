/*
 * Forwards Timber logs to Sentry: each non-verbose message becomes a breadcrumb at a matching
 * level, and throwables logged at ERROR or ASSERT are also captured as events.
 */
package pl.evtario.burgerking.util

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import timber.log.Timber

class CrashTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE) {
            return
        }
        val breadcrumb = Breadcrumb(message)
        breadcrumb.category = "log"
        breadcrumb.level = when (priority) {
            Log.ERROR -> SentryLevel.ERROR
            Log.WARN -> SentryLevel.WARNING
            Log.DEBUG -> SentryLevel.DEBUG
            Log.ASSERT -> SentryLevel.FATAL
            else -> SentryLevel.INFO
        }

        Sentry.addBreadcrumb(breadcrumb)
        // ERROR and ASSERT are the only priorities passing this check, so a warning with a
        // throwable stays a breadcrumb only.
        if (t != null && priority >= Log.ERROR) {
            Sentry.captureException(t, message)
        }
    }

}
