/*
 * Pushes the overflow menu fragment through its generated global action, forwarding
 * introActivityFlag. Nothing is popped first, and the caller must host R.id.nav_host_fragment.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.overflowMenu.OverflowMenuFragmentDirections

class OverflowMenuAction(
    val introActivityFlag: Boolean = false
): NavigationAction {
    override fun execute(activity: Activity) {
        val action = OverflowMenuFragmentDirections
            .actionGlobalOverflowMenuFragment(introActivityFlag)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(action)
    }
}
