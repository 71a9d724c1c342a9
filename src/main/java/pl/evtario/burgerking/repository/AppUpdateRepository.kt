/*
 * Lets callers check for an app update and launch it from an Activity.
 */
package pl.evtario.burgerking.repository

import android.app.Activity

interface AppUpdateRepository {
    suspend fun isUpdateAvailable(): Boolean
    suspend fun startUpdate(activity: Activity)
}
