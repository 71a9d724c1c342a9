/*
 * Opens the favourites screen via its global action on the nav host, without popping any existing
 * entry first.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class FavouritesAction : NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_favouritesFragment)
    }
}
