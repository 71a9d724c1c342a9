/*
 * Opens the history details screen for one product id through the generated global action on the
 * activity's nav host.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryDetailsFragmentDirections

class HistoryDetailsAction(
    val productId: String,
    val introActivityFlag: Boolean = false
) : NavigationAction {

    override fun execute(activity: Activity) {
        // productId and introActivityFlag, false by default, become the destination's navigation
        // arguments.
        val action = HistoryDetailsFragmentDirections
            .actionGlobalHistoryDetailsFragment(productId, introActivityFlag)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(action)
    }
}
