/*
 * Opens the coupon list screen on the activity's nav host through its generated global action.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.coupon.CouponListFragmentDirections

class CouponListAction(
    val introActivityFlag: Boolean = false
) : NavigationAction {
    override fun execute(activity: Activity) {
        // introActivityFlag, false unless set, is passed through as the list screen's navigation
        // argument.
        val action = CouponListFragmentDirections.actionGlobalCouponListFragment(introActivityFlag)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(action)
    }
}
