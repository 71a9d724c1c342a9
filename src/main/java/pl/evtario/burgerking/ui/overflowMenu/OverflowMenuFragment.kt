/*
 * Shows the app's overflow menu, with one set of rows for a logged-in user and another for a
 * guest. onViewCreated sets the click listeners and LiveData observers once. onResume checks the
 * login state again and fetches the user name on each resume, so the menu is current after
 * returning from LoginActivity. Each row either runs a CustomNavigator action, calls the view
 * model, or starts LoginActivity. The URLs for the PDF rows come from view model LiveData.
 */
package pl.evtario.burgerking.ui.overflowMenu

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import kotlinx.android.synthetic.main.fragment_overflow_menu.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.ContactUsAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.PdfAction
import pl.evtario.burgerking.navigation.SettingsAction
import pl.evtario.burgerking.navigation.UserDataAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class OverflowMenuFragment : BaseMainFragment(R.layout.fragment_overflow_menu) {

    val args by navArgs<OverflowMenuFragmentArgs>()
    /**
     * Koin builds the view model with args.introActivityFlag as its parameter, so the nav
     * arguments must be present the first time viewModel is read.
     */
    private val viewModel: OverflowMenuViewModel by viewModel { parametersOf(args.introActivityFlag) }
    internal val customNavigator: CustomNavigator by inject()

    override val screenNameResId: Int = R.string.screen_name_overflow_menu

    /**
     * onResume runs after onViewCreated, so view!! is non-null here. The user name is fetched only
     * when logged in, because the greeting row is hidden otherwise.
     */
    override fun onResume() {
        super.onResume()
        showOrHideViews()
        if (viewModel.isUserLogged()) {
            viewModel.fetchUserName()
        }
    }

    /**
     * Logged-in rows and their separators are shown while register and login are hidden, and the
     * reverse for a guest. contactUs, privacyPolicy and regulations are never touched and keep
     * their layout visibility. A new member-only row must be added to both branches.
     */
    private fun showOrHideViews() {
        if (viewModel.isUserLogged()) {
            view!!.userName.visibility = View.VISIBLE
            view!!.userIcon.visibility = View.VISIBLE
            view!!.history.visibility = View.VISIBLE
            view!!.favourites.visibility = View.VISIBLE
            view!!.sep4.visibility = View.VISIBLE
            view!!.sep0.visibility = View.VISIBLE
            view!!.sep2.visibility = View.VISIBLE
            view!!.logout.visibility = View.VISIBLE
            view!!.sep3.visibility = View.VISIBLE
            view!!.userData.visibility = View.VISIBLE
            view!!.settings.visibility = View.VISIBLE

            view!!.register.visibility = View.GONE
            view!!.login.visibility = View.GONE
        } else {
            view!!.userName.visibility = View.GONE
            view!!.userIcon.visibility = View.GONE
            view!!.history.visibility = View.GONE
            view!!.favourites.visibility = View.GONE
            view!!.sep4.visibility = View.GONE
            view!!.sep0.visibility = View.GONE
            view!!.sep2.visibility = View.GONE
            view!!.logout.visibility = View.GONE
            view!!.sep3.visibility = View.GONE
            view!!.userData.visibility = View.GONE
            view!!.settings.visibility = View.GONE

            view!!.register.visibility = View.VISIBLE
            view!!.login.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.userName.observeNonNull(viewLifecycleOwner) {
            // The greeting is built as label + space + name + "!", which gives "<label> <name>!".
            view!!.userName.text = getString(R.string.profile_title_label) + " " + it + "!"
        }

        // The click listener is set only after a URL is emitted, so the row has no listener until
        // then. Each new URL replaces the previous listener.
        viewModel.privacyPolicyUrl.observeNonNull(viewLifecycleOwner) { url ->
            view!!.privacyPolicy.setOnClickListener {
                customNavigator.execute(
                    PdfAction(
                        url,
                        getString(R.string.profile_item_privacy_policy)
                    )
                )
            }
        }

        viewModel.regulationsUrl.observeNonNull(viewLifecycleOwner) { url ->
            view!!.regulations.setOnClickListener {
                customNavigator.execute(
                    PdfAction(
                        url,
                        getString(R.string.profile_terms_of_use)
                    )
                )
            }
        }

        // The view model reports failures through errorEvent, and each one is shown as a dialog.
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
    }

    private fun handleViews() {
        view!!.settings.setOnClickListener {
            customNavigator.execute(SettingsAction())
        }
        // Visibility is not driven by any observer, so it must be applied again by hand right
        // after logout.
        view!!.logout.setOnClickListener {
            viewModel.logout()
            showOrHideViews()
        }
        // Register and login both open LoginActivity. The IS_REGISTER_SCREEN extra picks the mode:
        // true for register, false for login.
        view!!.register.setOnClickListener {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("IS_REGISTER_SCREEN", true)
            startActivity(intent)
        }
        view!!.login.setOnClickListener {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("IS_REGISTER_SCREEN", false)
            startActivity(intent)
        }
        // Favourites and history hand navigation to the view model instead of to customNavigator.
        view!!.favourites.setOnClickListener {
            viewModel.onFavouritesClicked()
        }
        view!!.userData.setOnClickListener {
            customNavigator.execute(UserDataAction())
        }
        view!!.history.setOnClickListener {
            viewModel.onHistoryClicked()
        }
        view!!.contactUs.setOnClickListener {
            customNavigator.execute(ContactUsAction())
        }
    }
}
