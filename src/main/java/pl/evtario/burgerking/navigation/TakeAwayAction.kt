/*
 * Shows the take-away screen either as an animated overlay in the delivery-method container or as
 * a nav graph destination, chosen by showInBottomContainer. That flag is also passed to the
 * fragment, so it is true on the overlay path and false on the graph path.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryIntro.fragment.TakeAwayFragment
import pl.evtario.burgerking.ui.deliveryIntro.fragment.TakeAwayFragmentArgs
import pl.evtario.burgerking.ui.deliveryIntro.fragment.TakeAwayFragmentDirections

class TakeAwayAction(
    val showInBottomContainer: Boolean = true,
    val introActivityFlag: Boolean = false,
    val openMenuAfterChoose: Boolean = true
) : NavigationAction {
    override fun execute(activity: Activity) {
        // The activity must be a FragmentActivity for this cast. The same enter and exit
        // animations are used for both pushing and popping, and the transaction is stored on the
        // back stack under the name TakeAwayFragment, which FragmentManager.popBackStack can
        // target.
        if (showInBottomContainer) {
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_overflow_delivery_method_enter,
                    R.anim.anim_overflow_delivery_method_exit,
                    R.anim.anim_overflow_delivery_method_enter,
                    R.anim.anim_overflow_delivery_method_exit
                ).replace(
                    R.id.deliveryMethodFragmentContainer,
                    TakeAwayFragment().apply {
                        arguments = TakeAwayFragmentArgs.Builder(
                            introActivityFlag,
                            openMenuAfterChoose,
                            showInBottomContainer
                        ).build().toBundle()
                    }
                ).addToBackStack("TakeAwayFragment").commit()
        } else {
            // Pops to any existing takeAwayFragment entry, keeping that entry, before navigating.
            activity.findNavController(R.id.nav_host_fragment).popBackStack(R.id.takeAwayFragment, false)
            activity.findNavController(R.id.nav_host_fragment).navigate(
                TakeAwayFragmentDirections.actionGlobalTakeAwayFragment(
                    introActivityFlag,
                    openMenuAfterChoose,
                    showInBottomContainer
                )
            )
        }
    }
}
