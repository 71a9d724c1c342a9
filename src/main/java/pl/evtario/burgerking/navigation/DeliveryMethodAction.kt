/*
 * Shows a new DeliveryMethodFragment in the delivery method container through a fragment
 * transaction, not the nav controller, handing it three options as arguments.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragment
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodFragmentArgs
import pl.evtario.burgerking.ui.promo.DeliveryFilter

/**
 * Defaults are no intro-activity flag, opening the menu after a choice, and DeliveryFilter.NONE.
 */
class DeliveryMethodAction(
    val introActivityFlag: Boolean = false,
    val openMenuAfterChoose : Boolean = true,
    val forceFilter : DeliveryFilter = DeliveryFilter.NONE
) : NavigationAction {
    override fun execute(activity: Activity) {
        // The cast requires a FragmentActivity; the pop animations repeat the enter and exit pair,
        // so going back slides the same way.
        val transaction = (activity as FragmentActivity)
            .supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.anim_overflow_delivery_method_enter,
                R.anim.anim_overflow_delivery_method_exit,
                R.anim.anim_overflow_delivery_method_enter,
                R.anim.anim_overflow_delivery_method_exit)
        val fragment = DeliveryMethodFragment()
        val args = DeliveryMethodFragmentArgs.Builder(introActivityFlag, openMenuAfterChoose, forceFilter).build()
        // The arguments bundle is attached before the transaction adds the fragment.
        fragment.arguments = args.toBundle()
        // Recorded as "DeliveryMethodFragment", which DeliveryBackAction pops inclusively to leave
        // this screen.
        transaction
            .replace(
                R.id.deliveryMethodFragmentContainer,
                fragment
            )
            .addToBackStack("DeliveryMethodFragment")
            .commit()
    }
}
