/*
 * Opens the user data screen through its global action, after popping anything above an existing
 * userDataFragment entry.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class UserDataAction : NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.userDataFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_userDataFragment)
    }
}
