/*
 * Opens the password restore screen through its global navigation action.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class RestorePasswordAction : NavigationAction {
    override fun execute(activity: Activity) {
        // Entries above an existing restore-password entry are cleared first; when no such entry
        // is on the stack, the pop does nothing.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.restorePasswordFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_restorePasswordFragment)
    }
}
