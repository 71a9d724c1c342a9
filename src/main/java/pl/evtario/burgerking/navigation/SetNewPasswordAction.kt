/*
 * Opens the set-new-password screen and hands it the change-password token as a navigation
 * argument.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.login.fragment.SetNewPasswordFragmentDirections

class SetNewPasswordAction(
    private val changePasswordToken: String
) : NavigationAction {
    override fun execute(activity: Activity) {
        // Entries above an existing setNewPasswordFragment are popped first, and that entry is
        // kept; if there is none, nothing is popped.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.setNewPasswordFragment, false)
        activity.findNavController(R.id.nav_host_fragment).navigate(
            SetNewPasswordFragmentDirections.actionGlobalSetNewPasswordFragment(changePasswordToken)
        )
    }
}
