// Stand-in for the runtime permission helper's coroutine call
// (com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission): returns
// at once when every permission is held; otherwise asks the system through a headless child
// fragment and resumes with its answer, throwing PermissionException when any is refused.
package com.github.florent37.runtimepermission.kotlin.coroutines.experimental

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.kotlin.PermissionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * On success the result is every asked permission, not only those that were missing. A wait that
 * is cancelled removes the asking fragment. A refused permission counts as denied for good when
 * the system would show no rationale for it.
 */
suspend fun Fragment.askPermission(vararg permissions: String): List<String> {
    val wanted = permissions.toList()
    val missing = wanted.filter {
        ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isEmpty()) return wanted
    return suspendCancellableCoroutine { continuation ->
        val asker = PermissionAskFragment()
        asker.ask(wanted, missing, continuation)
        childFragmentManager.beginTransaction()
            .add(asker, PermissionAskFragment.TAG)
            .commitNowAllowingStateLoss()
        continuation.invokeOnCancellation {
            if (asker.isAdded) {
                asker.parentFragmentManager.beginTransaction().remove(asker).commitAllowingStateLoss()
            }
        }
    }
}

/** Headless fragment that asks for the missing permissions and reports the answer once. */
class PermissionAskFragment : Fragment() {
    private var wanted: List<String> = emptyList()
    private var missing: List<String> = emptyList()
    private var continuation: CancellableContinuation<List<String>>? = null

    internal fun ask(
        wanted: List<String>,
        missing: List<String>,
        continuation: CancellableContinuation<List<String>>
    ) {
        this.wanted = wanted
        this.missing = missing
        this.continuation = continuation
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (continuation == null) {
            // Re-created after process death with no one waiting: nothing to ask.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        @Suppress("DEPRECATION")
        requestPermissions(missing.toTypedArray(), REQUEST_CODE)
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        val waiting = continuation ?: return
        continuation = null
        val refused = missing.filter {
            val at = permissions.indexOf(it)
            at < 0 || at >= grantResults.size || grantResults[at] != PackageManager.PERMISSION_GRANTED
        }
        @Suppress("DEPRECATION")
        val foreverDenied = refused.filter { !shouldShowRequestPermissionRationale(it) }
        val denied = refused - foreverDenied.toSet()
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (refused.isEmpty()) {
            waiting.resume(wanted)
        } else {
            waiting.resumeWithException(PermissionException(wanted - refused.toSet(), denied, foreverDenied))
        }
    }

    companion object {
        const val TAG = "runtime_permission_ask"
        private const val REQUEST_CODE = 24061
    }
}
