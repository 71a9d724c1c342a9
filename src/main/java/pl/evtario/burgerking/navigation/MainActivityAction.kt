/*
 * Replaces the caller with MainActivity by starting it and then finishing the caller, so pressing
 * back does not return there.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import pl.evtario.burgerking.ui.main.MainActivity

class MainActivityAction: NavigationAction {
    override fun execute(activity: Activity) {
        // Przejście do MainActivity
        val intent = Intent(activity, MainActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
