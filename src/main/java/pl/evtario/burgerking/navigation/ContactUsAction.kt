/*
 * Opens the contact-us screen after popping back to an existing contact-us entry, if the stack
 * holds one.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R

class ContactUsAction : NavigationAction {
    override fun execute(activity: Activity) {
        // Keeps the contact-us entry itself and does nothing when it is missing, before the global
        // action runs.
        activity.findNavController(R.id.nav_host_fragment).
                popBackStack(R.id.contactUsFragment, false)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(R.id.action_global_contactUsFragment)
    }
}
