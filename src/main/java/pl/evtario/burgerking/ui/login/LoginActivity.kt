/*
 * Hosts the login and registration navigation flow and reacts to deep links that carry a "key"
 * query parameter. A fresh launch whose intent has an action and data is treated as a deep link.
 * Any other start inflates the navigation graph, with the start screen picked from the
 * REGISTER_SCREEN extra. Later deep links arriving through onNewIntent go through the same
 * handler. View-model observers show toasts, toggle the loading overlay and navigate to login once
 * account confirmation succeeds.
 */
package pl.evtario.burgerking.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.NavHostFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginAction
import pl.evtario.burgerking.navigation.SetNewPasswordAction
import pl.evtario.burgerking.ui.base.BaseActivity
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.login.viewModel.ConfirmAccountViewModel
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull

class LoginActivity : BaseActivity(R.layout.activity_login) {

    /**
     * Created on first access, which is from either the deep-link handler or bindViewModel.
     */
    private val viewModel: ConfirmAccountViewModel by lazy {
        getViewModel()
    }
    private val customNavigator by lazy { getKoin().get<CustomNavigator>() }

    var registerScreen: Boolean = true

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val action: String? = intent?.action
        val data: Uri? = intent?.data
        // Both a non-empty action and a data URI are required; any other intent is ignored.
        if (!action.isNullOrEmpty() && data != null) {
            handleDeepLink(deeplink = data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action: String? = intent?.action
        val data: Uri? = intent?.data
        // A non-null savedInstanceState, as after recreation, means the deep link is not handled
        // again, and the else branch builds the graph instead.
        if (savedInstanceState == null && !action.isNullOrEmpty() && data != null) {
            handleDeepLink(deeplink = data)
        } else {
            initStartFragment()
        }
        bindViewModel()
        handleViews()
    }

    private fun initStartFragment() {
        // A missing extra defaults to true, so the register screen is shown;
        // LoginActivityResultContract passes false to start on login.
        registerScreen = intent.getBooleanExtra(REGISTER_SCREEN, true)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.login_navigation_graph)

        when (registerScreen) {
            true -> graph.setStartDestination(R.id.registerFragment)
            false -> graph.setStartDestination(R.id.loginFragment)
        }
        // The start destination is set before the graph is assigned, because assigning the graph
        // navigates to its start destination.
        navController.graph = graph
    }

    fun setTitle(title: String) {
        findViewById<AppCompatTextView>(R.id.pageTitle).text = title
    }

    private fun handleDeepLink(deeplink: Uri) {
        // Each check is a substring match on the whole URI string, and the two checks are
        // independent, so a URI containing both texts triggers both. A missing "key" does nothing.
        if (deeplink.toString().contains("confirm-register")) {
            deeplink.getQueryParameter("key")?.let { code ->
                viewModel.confirmAccount(code)
            }
        }
        if (deeplink.toString().contains("set-new-password")) {
            deeplink.getQueryParameter("key")?.let { code ->
                customNavigator.execute(SetNewPasswordAction(code))
            }
        }
    }

    private fun bindViewModel() {
        viewModel.isSuccess.observeNonNull(this) {
            Toast.makeText(this, getString(R.string.email_confirmation_success), Toast.LENGTH_SHORT).show()
            customNavigator.execute(LoginAction())
        }

        viewModel.errorEvent.observeNonNull(this) {
            handleError(it.message)
        }

        viewModel.isLoading.observeNonNull(this) {
            findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
        }
    }

    private fun handleError(it: String) = Toast.makeText(this, it, Toast.LENGTH_LONG).show()

    /**
     * Back goes first to the shown screen (the login screen answers its caller with
     * "loginResponse" false); the activity's default runs unless that screen consumes it.
     */
    override fun onBackPressed() {
        // Looks only at the first child of the primary navigation fragment; a missing child, or
        // one that is not a BaseMainFragment, counts as not consuming back.
        val fragment = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.firstOrNull() as? BaseMainFragment
        if (fragment?.onBackPressed() == true) return
        super.onBackPressed()
    }

    private fun handleViews() {

    }

    companion object {
        const val REGISTER_SCREEN = "IS_REGISTER_SCREEN"
    }
}
