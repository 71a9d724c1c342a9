/*
 * Opens LoginActivity with REGISTER_SCREEN set to false, so it starts on the login screen, and
 * ignores the String input. The result is the "loginResponse" extra when resultCode is RESULT_OK
 * and an intent exists; otherwise it is null.
 */
package pl.evtario.burgerking.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LoginActivityResultContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String?): Intent {
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra(LoginActivity.REGISTER_SCREEN, false)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? {
        // When the intent is present but the extra is missing, the result is false rather than
        // null.
        val result = intent?.getBooleanExtra("loginResponse", false)
        return if (resultCode == Activity.RESULT_OK && result != null) {
            result
        } else {
            null
        }
    }
}
