/*
 * Opens settings through its global action, first popping anything stacked above an existing
 * settings entry.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class SettingsAction : NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.settingsFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_settingsFragment)
    }
}
