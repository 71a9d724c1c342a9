/*
 * Opens the phone-number change screen in the nav host after trimming the stack back to any
 * existing entry for it.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class ChangePhoneNumberAction : NavigationAction {
    override fun execute(activity: Activity) {
        // The entry itself is kept, and the pop is skipped when no such screen is present.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.changePhoneNumberFragment, false)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_changePhoneNumberFragment)
    }
}
