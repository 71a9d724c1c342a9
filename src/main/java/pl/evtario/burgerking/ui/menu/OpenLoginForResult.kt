/*
 * Turns the login screen into a suspend call. Invoking it stores the coroutine's continuation and
 * launches the login activity. The result callback registered on the fragment resumes that
 * continuation, with a missing result read as false.
 */
package pl.evtario.burgerking.ui.menu

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import pl.evtario.burgerking.ui.login.LoginActivityResultContract

/**
 * Construct while the fragment is still being created, because the launcher is registered here.
 */
class OpenLoginForResult(val fragment: Fragment) {
    private var cancellableContinuation: CancellableContinuation<Boolean>? = null
    private val requestLogin: ActivityResultLauncher<String> = fragment.registerForActivityResult(LoginActivityResultContract()) { result ->
        // A login closed without a result counts as not logged in.
        cancellableContinuation?.resume(result ?: false)
    }

    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine { continuation ->
        cancellableContinuation = continuation
        requestLogin.launch("")
        // Clearing the field on cancellation means a later login result finds nothing to resume.
        continuation.invokeOnCancellation { cancellableContinuation = null }
    }
}
