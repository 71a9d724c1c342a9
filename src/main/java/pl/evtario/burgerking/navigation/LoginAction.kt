/*
 * Shows the login screen inside the nav host, first clearing any destinations stacked above an
 * existing loginFragment entry.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class LoginAction: NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(
            R.id.loginFragment, false
        )
        // If loginFragment is not in the back stack, the pop changes nothing and only this
        // navigate step takes effect.
        activity.findNavController(R.id.nav_host_fragment).navigate(
            R.id.action_global_loginFragment
        )
    }
}
