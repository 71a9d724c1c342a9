/*
 * Opens order step three with the restaurant, order number, parking flag and orderUudi as
 * generated safe-args arguments, after cutting the back stack to homepageFragment.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.NavigationGraphDirections
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Restaurant

class OrderStep3Action(
    private val restaurant: Restaurant,
    private val orderNo: String,
    private val onParking: Boolean,
    private val orderUudi: String
): NavigationAction {
    override fun execute(activity: Activity) {

        // When homepageFragment is on the stack, this leaves home directly beneath step three, so
        // earlier order steps are removed and back returns home.
        activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.homepageFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(
            NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, orderNo, onParking, orderUudi)
        )
    }
}
