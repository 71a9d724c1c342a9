/*
 * Immediately pops the fragment back stack through the entry named "DeliveryMethodFragment",
 * including that entry itself.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class DeliveryBackAction : NavigationAction {
    /**
     * The activity must be a FragmentActivity, or the cast throws.
     */
    override fun execute(activity: Activity) {
        (activity as FragmentActivity)
            .supportFragmentManager
            .popBackStackImmediate("DeliveryMethodFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
