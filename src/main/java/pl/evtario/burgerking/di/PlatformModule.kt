/*
 * Koin bindings for platform services: one shared app-update repository, one shared analytics
 * tracker wrapping the trackers that getTrackerList builds, and a new SMS retriever helper per
 * request. The helper needs the caller to pass a fragment, a callback and an enabled flag.
 */
package pl.evtario.burgerking.di

import android.content.Context
import androidx.fragment.app.Fragment
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.dsl.module
import pl.evtario.burgerking.analytics.CommonAnalyticsTracker
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.analytics.FacebookAnaliticsTracker
import pl.evtario.burgerking.analytics.FirebaseTracker
import pl.evtario.burgerking.repository.AppUpdateRepository
import pl.evtario.burgerking.repository.GoogleAppUpdateRepository
import pl.evtario.burgerking.util.GoogleSmsRetrieverHelper
import pl.evtario.burgerking.util.SmsRetrieverHelper

val platformModule = module {
    single<AppUpdateRepository> { GoogleAppUpdateRepository(context = get()) }

    // As a single, this runs once on first resolution, so the tracker list is fixed then and a
    // Facebook SDK initialized afterwards stays left out.
    single {
        CompoundAnalyticsTracker(
            list = getTrackerList(
                context = get()
            )
        )
    }

    // Koin matches these parameters by position, so callers must pass them to parametersOf in this
    // order: fragment, callback, enabled.
    factory<SmsRetrieverHelper> { (fragment: Fragment, callback: (String) -> Unit, enabled: Boolean) ->
        GoogleSmsRetrieverHelper(
            fragment,
            callback,
            enabled
        )
    }
}


fun getTrackerList(context: Context): List<CommonAnalyticsTracker> {
    return listOfNotNull<CommonAnalyticsTracker>(
        // The Facebook tracker is only created once the SDK is initialized
        if (FacebookSdk.isInitialized()) FacebookAnaliticsTracker(AppEventsLogger.newLogger(context)) else null,
        FirebaseTracker(FirebaseAnalytics.getInstance(context))
    )
}
