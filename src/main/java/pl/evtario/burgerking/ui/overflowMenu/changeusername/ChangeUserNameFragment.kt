/*
 * Lets the user type a new first name and surname and submit them through ChangeUserNameViewModel.
 * The screen closes with a toast once the view model reports success. The fragment wires its views
 * first, then observes the view model's loading, error, user-data and success streams, and finally
 * sets the save button's starting state. The save click handler is attached only after current
 * user data arrives. Both cancel and success leave the screen through CustomNavigator's
 * BackAction.
 */
package pl.evtario.burgerking.ui.overflowMenu.changeusername

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class ChangeUserNameFragment : BaseMainFragment(R.layout.fragment_change_user_name) {

    override val screenNameResId: Int = R.string.screen_name_change_user_name

    private val viewModel: ChangeUserNameViewModel by viewModel()

    private val customNavigator: CustomNavigator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
        bindViewModel()
        // Sets the save button's state once at start, so it begins disabled while the name field
        // is empty; the text watcher only updates it on later edits.
        isSaveButtonEnabled()
    }

    private fun bindViewModel() {
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // Each emission replaces the save button's click listener, so only one handler is active,
        // and the field values are read when the button is tapped, not when data arrives.
        viewModel.currentUserData.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.currentPhoneNumber).text = it.firstName
            requireView().findViewById<TextView>(R.id.saveButton).setOnClickListener {
                viewModel.setNewUserName(
                    requireView().findViewById<EditText>(R.id.newName).text.toString(),
                    requireView().findViewById<EditText>(R.id.newSurname).text.toString()
                )
            }
        }

        // The emitted value is ignored, so any non-null success emission shows the toast and
        // navigates back.
        viewModel.isSuccess.observeNonNull(viewLifecycleOwner) {
            toast(getString(R.string.user_name_change_success))
            customNavigator.execute(BackAction())
        }
    }

    private fun handleViews() {
        requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
            customNavigator.execute(BackAction())
        }

        // Only the first-name field is watched, so surname edits never change the save button's
        // state and an empty surname can still be submitted.
        requireView().findViewById<EditText>(R.id.newName).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isSaveButtonEnabled()
            }
        })
    }

    // Save is only enabled while a new name has been typed
    private fun isSaveButtonEnabled() {
        requireView().findViewById<TextView>(R.id.saveButton).isEnabled =
            requireView().findViewById<EditText>(R.id.newName).text.isNotEmpty()
    }
}
