/*
 * Lets the user change their password. On save, it reads the current, new and repeated password
 * fields and passes them to ChangePasswordViewModel, then reacts to that model's loading, error
 * and success LiveData. Click handlers and observers are set up in onViewCreated after the base
 * class has run, because every step looks up views through requireView().
 */
package pl.evtario.burgerking.ui.overflowMenu.changepassword

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginActivityAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class ChangePasswordFragment : BaseMainFragment(R.layout.fragment_change_password) {

    override val screenNameResId = R.string.screen_name_change_password

    private val viewModel : ChangePasswordViewModel by viewModel()
    internal val customNavigator : CustomNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment instance survives.
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner, ::showErrorDialog)

        // Success shows a toast and reveals the overlay views, and a tap anywhere on the container
        // then opens the login screen.
        viewModel.isSuccess.observeNonNull(viewLifecycleOwner) {
            toast(getString(R.string.password_change_success))
            requireView().findViewById<View>(R.id.passwordSetSuccesImg).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.passwordSetSucces).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.passwordSetSuccesBackground).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.container).setOnClickListener { customNavigator.execute(LoginActivityAction()) }
        }
    }

    private fun handleViews() {
        requireView().findViewById<TextView>(R.id.saveButton).setOnClickListener {
            // The fields are read when the button is clicked, not when the listener is set, so the
            // current text is sent; neither this code nor the view model checks that the two new
            // passwords match.
            viewModel.changePassword(requireView().findViewById<AppCompatEditText>(R.id.password).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.newPassword).text.toString(),
                requireView().findViewById<AppCompatEditText>(R.id.newPasswordRepeat).text.toString())
        }

        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            // Cancel navigates back through the injected navigator without touching the view
            // model.
            customNavigator.execute(BackAction()) }
    }
}
