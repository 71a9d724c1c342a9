/*
 * Opens the restaurant map through its global action, carrying the intro flag, after trimming the
 * back stack down to any existing map entry.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.restaurant.fragment.RestaurantMapFragmentDirections

class RestaurantMapAction(
    val introActivityFlag: Boolean = false
) : NavigationAction {
    override fun execute(activity: Activity) {
        // Because inclusive is false, the map entry itself stays on the stack; if there is no map
        // entry, nothing is popped.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.restaurantMapFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(
            RestaurantMapFragmentDirections.actionGlobalRestaurantMapFragment(
                introActivityFlag
            )
        )
    }
}
