/*
 * Opens the delivery screen, first popping any screens above an existing delivery entry in the nav
 * host.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class DeliveryAction : NavigationAction {
    override fun execute(activity: Activity) {
        // Non-inclusive pop; nothing happens here when the delivery screen is not on the stack.
        activity.findNavController(R.id.nav_host_fragment).
                popBackStack(R.id.deliveryFragment, false)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_deliveryFragment)
    }
}
