// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): records each
// logged event in memory, per instance, for tests to read; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logged event: its name and a copy of its parameters. */
    data class Event(val name: String, val params: Bundle?)

    private val recorded = mutableListOf<Event>()

    /** What has been logged so far, oldest first. */
    val events: List<Event>
        get() = synchronized(recorded) { recorded.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(recorded) { recorded.add(Event(name, params?.let { Bundle(it) })) }
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        /** One instance per process, as the real SDK gives. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) { instance ?: FirebaseAnalytics().also { instance = it } }
    }
}
