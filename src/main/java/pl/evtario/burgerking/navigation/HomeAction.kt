/*
 * Pops the nav host's back stack down to homepageFragment and keeps that entry, so home is shown
 * again.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class HomeAction: NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment).popBackStack(
            R.id.homepageFragment, false
        )
    }
}
