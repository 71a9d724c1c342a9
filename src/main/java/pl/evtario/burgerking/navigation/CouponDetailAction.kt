/*
 * Opens the detail screen for the coupon given at construction through a generated global
 * navigation action.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.ui.coupon.CouponDetailFragmentDirections

class CouponDetailAction(private val coupon: Coupon) : NavigationAction {
    override fun execute(activity: Activity) {
        // The generated Directions class packs the coupon into the action's arguments for the
        // destination.
        val arg = CouponDetailFragmentDirections.actionGlobalCouponDetailFragment(coupon)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(arg)
    }
}
