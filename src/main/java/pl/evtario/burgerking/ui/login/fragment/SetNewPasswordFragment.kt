/*
 * Screen where the user sets a new password using a change-password token taken from the
 * navigation arguments. When the view is created, the success overlay is hidden and the button is
 * wired to send both password fields to the view model. The view model's LiveData then drives the
 * screen: errors open a dialog, the loading flag toggles the LoadingLayout, and a response shows a
 * toast, reveals the overlay and makes the container navigate to login on tap.
 */
package pl.evtario.burgerking.ui.login.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.login.viewModel.SetNewPasswordViewModel
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class SetNewPasswordFragment : BaseMainFragment(R.layout.fragment_set_new_password) {

    override val screenNameResId = R.string.screen_name_login
    val args: SetNewPasswordFragmentArgs by navArgs()
    /**
     * Created lazily on first use, which comes only after the view exists, with the token handed
     * to Koin as the constructor parameter.
     */
    private val viewModel: SetNewPasswordViewModel by lazy {
        getViewModel {
            parametersOf(args.changePasswordToken)
        }
    }

    /**
     * Resolved from Koin only when the container is first tapped after a successful change.
     */
    internal val customNavigator by lazy {
        getKoin().get<CustomNavigator>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Success views start hidden here; only the response observer below makes them visible
        // again.
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner){
            showErrorDialog(it)
        }
        viewModel.isLoading.observeNonNull(viewLifecycleOwner){
            val loadingLayout = requireView().findViewById<LoadingLayout>(R.id.loadingLayout)
            loadingLayout.setLoading(it)
        }
        viewModel.changePasswordResponse.observeNonNull(viewLifecycleOwner){
            toast(getString(R.string.password_change_success))

            requireView().findViewById<View>(R.id.passwordSetSuccesImg).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.passwordSetSucces).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.passwordSetSuccesBackground).visibility = View.VISIBLE

            // Navigation to login is wired only after a response arrives, so taps before that do
            // nothing.
            requireView().findViewById<ConstraintLayout>(R.id.container)
                .setOnClickListener {
                    customNavigator.execute(LoginAction())
                }
        }
    }

    private fun handleViews() {
        requireView().findViewById<View>(R.id.passwordSetSuccesImg).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.passwordSetSucces).visibility = View.GONE
        requireView().findViewById<View>(R.id.passwordSetSuccesBackground).visibility = View.GONE

        requireView().findViewById<AppCompatTextView>(R.id.setPasswordButton)
            .setOnClickListener {
                // Both field texts are read at click time and passed unchecked; any comparison or
                // validation is left to the view model.
                viewModel.setNewPassword(
                    requireView().findViewById<AppCompatEditText>(R.id.password).text.toString(),
                    requireView().findViewById<AppCompatEditText>(R.id.password2).text.toString()
                )
            }
    }

}
