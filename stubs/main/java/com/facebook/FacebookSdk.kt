// Stand-in for the Facebook SDK entry point (com.facebook.FacebookSdk): only the initialised flag.
// The real SDK initialises itself at application start, so it starts initialised here too; nothing
// is sent anywhere, app events are recorded (see AppEventsLogger).
package com.facebook

import android.content.Context

object FacebookSdk {
    @Volatile
    private var initialized = true

    @JvmStatic
    fun sdkInitialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized
}
