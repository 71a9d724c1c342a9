/*
 * Opens the agreement editing screen, first popping anything stacked above an existing entry for
 * it.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class EditAgreementsAction : NavigationAction {
    override fun execute(activity: Activity) {
        // The pop keeps that entry and does nothing when it is missing from the stack.
        activity.findNavController(R.id.nav_host_fragment)
            .popBackStack(R.id.editAgreementFragment, false)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_editAgreementFragment)
    }
}
