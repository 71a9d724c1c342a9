/*
 * Returns to the delivery method screen by popping every destination above it, non-inclusively;
 * nothing changes if it is absent.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class BackToDeliveryMethodAction : NavigationAction {
    override fun execute(activity: Activity) {
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.deliveryMethodFragment, false)
    }
}
