/*
 * Navigates with action_orderStep1Fragment_to_orderStep2Fragment; NavController throws if that
 * action cannot be resolved from the current destination.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class OrderStep2Action: NavigationAction {
    override fun execute(activity: Activity) {
        // Przejście do OrderStep2Fragment
        activity.findNavController(R.id.nav_host_fragment).navigate(
            R.id.action_orderStep1Fragment_to_orderStep2Fragment
        )
    }
}
