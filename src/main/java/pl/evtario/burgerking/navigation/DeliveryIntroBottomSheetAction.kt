/*
 * Shows the delivery intro bottom sheet in the delivery method container, using the same slide
 * animations for entering, exiting and popping back.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.deliveryIntro.fragment.DeliveryIntroBottomSheetFragment

class DeliveryIntroBottomSheetAction : NavigationAction {
    /**
     * The transaction is named "DeliveryMethodFragment", so DeliveryBackAction's inclusive pop
     * removes it; the activity must be a DeliveryIntroActivity or the cast throws.
     */
    override fun execute(activity: Activity) {
        (activity as DeliveryIntroActivity).supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.anim_overflow_delivery_method_enter,
                R.anim.anim_overflow_delivery_method_exit,
                R.anim.anim_overflow_delivery_method_enter,
                R.anim.anim_overflow_delivery_method_exit)
            .replace(
                R.id.deliveryMethodFragmentContainer,
                DeliveryIntroBottomSheetFragment()
            )
            .addToBackStack("DeliveryMethodFragment")
            .commit()
    }
}
