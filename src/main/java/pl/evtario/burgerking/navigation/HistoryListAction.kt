/*
 * Opens the history list screen on the nav host, passing introActivityFlag, false by default, as
 * its argument.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryDetailsFragmentDirections

class HistoryListAction(val introActivityFlag: Boolean = false) : NavigationAction {

    override fun execute(activity: Activity) {
        // The global list action is reached through the details screen's generated Directions
        // class.
        val action = HistoryDetailsFragmentDirections
                .actionGlobalHistoryListFragment(introActivityFlag)
        activity.findNavController(R.id.nav_host_fragment)
                .navigate(action)
    }
}
