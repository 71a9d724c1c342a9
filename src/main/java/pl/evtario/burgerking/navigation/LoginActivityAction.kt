/*
 * Opens LoginActivity on top of the calling activity, which is not finished, with
 * IS_REGISTER_SCREEN set to false.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import pl.evtario.burgerking.ui.login.LoginActivity

class LoginActivityAction: NavigationAction {
    override fun execute(activity: Activity) {

        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("IS_REGISTER_SCREEN", false)
        activity.startActivity(intent)

    }
}
