/*
 * Suspends until LocationManager delivers one location matching fine-accuracy criteria, then
 * resumes with it. The provider callbacks do nothing, so if no location arrives the call waits
 * until the coroutine is cancelled, which removes the listener.
 */
package pl.evtario.util

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Fragment.getSingleLocationFromAndroidApi(): Location = suspendCancellableCoroutine {
    val locationManager =
        requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val criteria = Criteria()
    criteria.accuracy = Criteria.ACCURACY_FINE
    val listener = object :
        LocationListener {
        override fun onLocationChanged(singleLocation: Location) {
            it.resume(singleLocation)
        }

        override fun onProviderDisabled(provider: String) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }
    // A null looper delivers the callback on the calling thread's looper, so this must run on a
    // looper thread such as main.
    locationManager.requestSingleUpdate(criteria, listener, null)
    it.invokeOnCancellation { locationManager.removeUpdates(listener) }
}
