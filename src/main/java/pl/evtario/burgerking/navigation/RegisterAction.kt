/*
 * Opens the registration screen through its global navigation action.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class RegisterAction : NavigationAction {
    override fun execute(activity: Activity) {
        // If registerFragment is already on the back stack, entries above it are removed first; if
        // it is not, this pop changes nothing.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.registerFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_registerFragment)
    }
}
