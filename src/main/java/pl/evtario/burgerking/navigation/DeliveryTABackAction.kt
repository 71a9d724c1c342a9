/*
 * Immediately pops the fragment back stack through the entry named "TakeAwayFragment", inclusive;
 * the activity must be a FragmentActivity.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class DeliveryTABackAction : NavigationAction {
    override fun execute(activity: Activity) {
        (activity as FragmentActivity)
            .supportFragmentManager
            .popBackStackImmediate("TakeAwayFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
