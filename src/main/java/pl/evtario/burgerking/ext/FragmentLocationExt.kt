/*
 * Gets a device location for a fragment after asking for coarse and fine location permissions, and
 * lets a Task be awaited from coroutines. getLocation asks for permissions, then awaits the fused
 * provider's last location through await. If that gives null or takes longer than 5 seconds, it
 * asks the Android API for one new fix within 30 seconds. A toast appears when no location is
 * found or a permission is denied, and null is returned in both cases.
 */
package pl.evtario.burgerking.ext

import android.Manifest
import android.location.Location
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import me.norvetia.supasin.android.libraries.kits.location.LocationKit
import me.norvetia.supasin.android.libraries.kits.tasks.Task
import pl.evtario.burgerking.R
import pl.evtario.util.getSingleLocationFromAndroidApi
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Fragment.getLocation(): Location? {
    return try {
        askPermission(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        Timber.d("we have permissions")
        val provider = LocationKit.getFusedLocationProviderClient(requireActivity())
        // Try the last known location first, then fall back to a fresh fix from the Android API
        val verbatimLocation = withTimeoutOrNull(5000L) {
            Timber.d("requesting location with timeout")
            provider.lastLocation.await()
        } ?:
        withTimeoutOrNull(30000L) {
          this@getLocation.getSingleLocationFromAndroidApi()
        }
        if (verbatimLocation == null) {
            Toast.makeText(requireContext(), R.string.no_location, Toast.LENGTH_LONG).show()
        }
        verbatimLocation
        } catch (e: PermissionException) {
            // A permission failure returns null instead of throwing, and the toast shows only when
            // a permission was denied or denied forever.
            if (e.hasDenied() || e.hasForeverDenied()) {
                Toast.makeText(requireContext(), R.string.no_permissions_location, Toast.LENGTH_LONG).show()
            }
            null
        }
}

suspend fun <T> Task<T>.await(): T {
    // An already finished task is read at once without suspending, and a stored exception is
    // rethrown before cancellation is checked.
    return if (isComplete) {
        val e = exception
        if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                @Suppress("UNCHECKED_CAST")
                result as T
            }
        } else {
            throw e
        }
    } else {
        // Otherwise the coroutine suspends until the completion listener resumes it with the
        // result or the exception, or cancels it.
        suspendCancellableCoroutine { cont ->
            addOnCompleteListener {
                val e = exception
                if (e == null) {
                    @Suppress("UNCHECKED_CAST")
                    if (isCanceled) cont.cancel() else cont.resume(result as T)
                } else {
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
