/*
 * Pushes the first order step through action_global_orderStep1Fragment, without popping anything
 * from the back stack beforehand.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class OrderStep1Action: NavigationAction {
    override fun execute(activity: Activity) {
        // Przejście do OrderStep1Fragment
        activity.findNavController(R.id.nav_host_fragment).navigate(
            R.id.action_global_orderStep1Fragment
        )
    }
}
