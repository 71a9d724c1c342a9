/*
 * Implements AppUpdateRepository with the Play Core AppUpdateManager. Each method fetches fresh
 * update info on every call.
 */
package pl.evtario.burgerking.repository

import android.app.Activity
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import timber.log.Timber

class GoogleAppUpdateRepository(context: Context) : AppUpdateRepository {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)

    override suspend fun isUpdateAvailable(): Boolean {
        try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            // Only UPDATE_AVAILABLE counts; any other availability state gives false.
            return appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        } catch (e: Exception) {
            Timber.d(e, "error checking google play update")
        }
        return false
    }

    override suspend fun startUpdate(activity: Activity) {
        // Unlike isUpdateAvailable, errors here are not caught and reach the caller.
        val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
        // Starts an immediate update with request code 0; the result is delivered to the given
        // activity.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            activity,
            0,
        )
    }
}
