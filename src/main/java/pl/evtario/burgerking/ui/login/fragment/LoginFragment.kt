/*
 * Runs the login screen. Every edit to the email or password field sends both current values to
 * the view model, whose canGoAhead result sets the login button's selected state, and the click
 * handler reads that state to choose between logging in and validating again. The view model's
 * LiveData drives the loading overlay, error dialogs and the success path. Listeners are attached
 * in handleViews before bindViewModel observes and runs the first validation. Both a successful
 * login and a back press finish the host activity with RESULT_OK, with a boolean "loginResponse"
 * extra that is true only after login.
 */
package pl.evtario.burgerking.ui.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import kotlinx.android.synthetic.main.fragment_login.*
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.LoginResponse
import pl.evtario.burgerking.navigation.RegisterAction
import pl.evtario.burgerking.navigation.RestorePasswordAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.login.viewModel.LoginViewModel
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class LoginFragment : BaseMainFragment(R.layout.fragment_login) {

    override val screenNameResId = R.string.screen_name_login

    /**
     * Obtained from Koin the first time it is read, so the view model is not created until the
     * fragment first uses it.
     */
    private val viewModel: LoginViewModel by lazy {
        getViewModel<LoginViewModel>(clazz = LoginViewModel::class)
    }

    private val customNavigator: CustomNavigator by lazy {
        getKoin().get<CustomNavigator>(CustomNavigator::class, null, null)
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        // Pairs the new email text with the password field's current text, so validation always
        // sees both fields.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            viewModel.validateFields(s.toString(), password.text.toString())
        }
    }
    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            password.error = null //Removing error on any change on password
            viewModel.validateFields(email.text.toString(), s.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun bindViewModel() {
        compoundAnalyticsTracker.viewLogin()
        // Validates once on view creation, so the button state matches any text already in the
        // fields before the user types.
        viewModel.validateFields(email.text.toString(), password.text.toString())
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { errorEvent ->
            password.text = null
            // The password is cleared for every error, but the field error is set only when the
            // error message equals this string resource exactly.
            if (errorEvent.message == getString(R.string.error_login_type_password)) {
                password.error = getString(R.string.validation_name_cannot_be_empty)
            }
            showErrorDialog(errorEvent)
        }
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { loading: Boolean ->
            loadingLayout.setLoading(loading)
        }
        // Stored as the button's selected flag rather than its enabled flag, so taps still reach
        // the click listener.
        viewModel.canGoAhead.observeNonNull(viewLifecycleOwner) { canGoAhead: Boolean ->
            loginButton.isSelected = canGoAhead
        }
        viewModel.loginResponse.observeNonNull(viewLifecycleOwner) { loginResponse: LoginResponse ->
            toast("${getString(R.string.logged_as)}: ${loginResponse.user.email}")
            compoundAnalyticsTracker.login()
            val intent = Intent()
            // The caller reads this extra to tell a completed login (true) from a back press
            // (false); both use RESULT_OK.
            intent.putExtra("loginResponse", true)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        val intent = Intent()
        intent.putExtra("loginResponse", false)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
        return false
    }

    private fun handleViews() {
        // Consumes long presses so they trigger nothing else on the register link.
        registerButton.setOnLongClickListener { true }
        email.addTextChangedListener(emailTextWatcher)
        password.addTextChangedListener(passwordTextWatcher)
        loginButton.setOnClickListener { view ->
            if (view.isSelected) {
                viewModel.logIn(email.text.toString(), password.text.toString())
            } else {
                // An unselected button means the fields did not pass; this call passes true as the
                // third argument, which the text watchers never do.
                viewModel.validateFields(email.text.toString(), password.text.toString(), true)
            }
        }
        passwordReminderButton.setOnClickListener {
            customNavigator.execute(RestorePasswordAction())
        }
        val spannableStringBuilder = SpannableString(
            "${getString(R.string.login_no_account_label)} ${getString(R.string.login_register_button)}"
        )
        // The span starts one past the label to skip the joining space, so only the register text
        // is clickable; with an 11-character label it covers index 12 to the end.
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    customNavigator.execute(RegisterAction())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link's drawing from the superclass but removes the underline.
                    ds.isUnderlineText = false
                }
            }, getString(R.string.login_no_account_label).length + 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan's
        // onClick.
        registerButton.movementMethod = LinkMovementMethod.getInstance()
        registerButton.text = spannableStringBuilder
    }
}
