/*
 * Registration form screen. Each text field's edits pass through a TextWatcher into the view
 * model's userData and that field's validator, and then validateFields re-checks the whole form.
 * The view model answers through two LiveData streams: errorEvent becomes a toast and canGoAhead
 * becomes the register button's selected state. That selected state decides whether a tap saves
 * the data and opens the agreements, or asks for validation with the failing rule shown. The
 * observers are bound to viewLifecycleOwner, so they end with the view rather than the fragment.
 */
package pl.evtario.burgerking.ui.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlinx.android.synthetic.main.fragment_register.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.AgreementsAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.LoginAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.login.viewModel.RegisterViewModel
import pl.evtario.util.observeNonNull
import pl.evtario.util.toast

class RegisterFragment : BaseMainFragment(R.layout.fragment_register) {

    override val screenNameResId = R.string.screen_name_login

    /**
     * Koin's viewModel delegate gives a ViewModel tied to this fragment, so userData outlives a
     * recreated view.
     */
    private val viewModel by viewModel<RegisterViewModel>()
    private val customNavigator by inject<CustomNavigator>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { message ->
            toast(message)
        }
        viewModel.canGoAhead.observeNonNull(viewLifecycleOwner) { canGoAhead ->
            registerButton.isSelected = canGoAhead
        }
    }

    private fun handleViews() {
        // Each field writes its text into the view model's userData, shows its own error and
        // re-checks the whole form, which sets canGoAhead.
        email.addTextChangedListener(textWatcher {
            viewModel.userData.email = it
            email.error = viewModel.emailValidation(it)
        })
        firstName.addTextChangedListener(textWatcher {
            viewModel.userData.firstName = it
            firstName.error = viewModel.nameValidation(it)
        })
        phoneNo.addTextChangedListener(textWatcher {
            viewModel.userData.phoneNo = it
            phoneNo.error = viewModel.phoneNumberValidation(it)
        })
        password.addTextChangedListener(textWatcher {
            viewModel.userData.password = it
            password.error = viewModel.passwordValidation(it)
        })
        repeatPassword.addTextChangedListener(textWatcher {
            viewModel.userData.repeatPassword = it
            // The check uses the password already stored in userData, so editing the password
            // field afterwards does not refresh this field's error.
            repeatPassword.error = viewModel.repeatPasswordValidation(viewModel.userData.password, it)
        })
        // isSelected mirrors canGoAhead; when the form is not valid yet, a tap shows the first
        // failing rule instead of going on to the agreements.
        registerButton.setOnClickListener { view ->
            if (view.isSelected) {
                viewModel.saveUserData()
                customNavigator.execute(AgreementsAction())
            } else {
                viewModel.validateFields(true)
            }
        }
        // Opens the login screen; nothing typed into the form is saved on this path.
        loginButton.setOnClickListener {
            customNavigator.execute(LoginAction())
        }
    }

    /**
     * Only afterTextChanged acts: it passes the finished text to onChanged and then re-validates
     * the form. The other two callbacks do nothing.
     */
    private fun textWatcher(onChanged: (String) -> Unit) = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            onChanged(s.toString())
            // This runs after onChanged has stored the field's value, so the whole-form check sees
            // the new text together with the other fields.
            viewModel.validateFields()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
