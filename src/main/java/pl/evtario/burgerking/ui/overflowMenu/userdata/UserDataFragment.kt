/*
 * Shows the user's first name, email and phone number, and opens a change screen through the
 * injected navigator when one of those rows is tapped. A delete-account row asks for confirmation
 * in a dialog before calling the view model. Click handlers are wired first, and then the view
 * model is bound. The bind step starts the data fetch and observes the loading, error and
 * user-data streams with viewLifecycleOwner, so updates stop reaching the views once the
 * fragment's view is destroyed.
 */
package pl.evtario.burgerking.ui.overflowMenu.userdata

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.dialog_delete_account.view.*
import kotlinx.android.synthetic.main.fragment_user_data.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.ChangePasswordAction
import pl.evtario.burgerking.navigation.ChangePhoneNumberAction
import pl.evtario.burgerking.navigation.ChangeUserNameAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class UserDataFragment : BaseMainFragment(R.layout.fragment_user_data) {
    override val screenNameResId = R.string.screen_name_user_data
    internal val viewModel by viewModel<UserDataViewModel>()
    private val customNavigator by inject<CustomNavigator>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        with(viewModel) {
            fetchUserData()

            // Each non-null loading value switches the loading overlay on or off.
            isLoading.observeNonNull(viewLifecycleOwner) {
                loadingLayout.setLoading(it)
            }
            // Every emitted error opens its own error dialog.
            errorEvent.observeNonNull(viewLifecycleOwner) {
                showErrorDialog(it)
            }
            userData.observeNonNull(viewLifecycleOwner) {
                userNameText.text = it.firstName
                emailText.text = it.emailAddress
                // phoneNo can be null, and orEmpty leaves the field blank instead of showing the
                // text "null".
                telephoneNrText.text = it.phoneNo.orEmpty()
            }
        }
    }

    private fun handleViews() {
        passwordContainer.setOnClickListener {
            customNavigator.execute(ChangePasswordAction())
        }
        userNameContainer.setOnClickListener {
            customNavigator.execute(ChangeUserNameAction())
        }
        telephoneNrContainer.setOnClickListener {
            customNavigator.execute(ChangePhoneNumberAction())
        }

        deleteAccount.setOnClickListener {
            // Confirmation dialog with a custom layout; only the layout and the view callback are set
            alertDialog(viewResId = R.layout.dialog_delete_account) { view, dialog ->
                view.deleteCancel.setOnClickListener {
                    dialog.dismiss()
                }
                view.deleteContinue.setOnClickListener {
                    // The dialog closes before the delete request is made, so it never stays open
                    // while deletion runs.
                    dialog.dismiss()
                    viewModel.deleteAccount()
                }
            }
        }
    }
}
