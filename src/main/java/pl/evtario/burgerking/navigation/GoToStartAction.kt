/*
 * Restarts the flow at DeliveryIntroActivity: the current activity is finished, then used as the
 * context to start the intro.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity

class GoToStartAction : NavigationAction {
    override fun execute(activity: Activity) {
            val intent = Intent(activity, DeliveryIntroActivity::class.java)
            activity.finish()
            activity.startActivity(intent)
    }
}
