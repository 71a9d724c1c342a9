/*
 * Opens the promo list through a global navigation action, passing the default-menu flag and the
 * forced delivery filter.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.promo.PromoListFragmentDirections

class PromoListAction(
    val showDefaultMenu: Boolean = false,
    val forceFilter: DeliveryFilter = DeliveryFilter.NONE
) : NavigationAction {
    override fun execute(activity: Activity) {
        // No back-stack entries are popped before navigating here.
        activity.findNavController(R.id.nav_host_fragment).navigate(
            PromoListFragmentDirections.actionGlobalPromoListFragment(showDefaultMenu, forceFilter)
        )
    }
}
