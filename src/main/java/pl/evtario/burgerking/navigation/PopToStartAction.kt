/*
 * Unwinds the back stack through startFragment and removes startFragment itself, because inclusive
 * is true.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class PopToStartAction: NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(
            R.id.startFragment, true
        )
    }
}
