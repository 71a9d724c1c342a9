/*
 * Lets the user request a password reset by email. Every text change runs the view model's mail
 * check, which sets the field's selected state and whether the restore button is enabled. A click
 * sends the typed address to the view model. Observers then react to errors, loading and the
 * outcome. On success a dialog offers to open an email client or leave for the delivery intro
 * screen; on failure a toast is shown.
 */
package pl.evtario.burgerking.ui.login.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.IntentCompat
import kotlinx.android.synthetic.main.fragment_restore_password.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.burgerking.ui.login.viewModel.RestorePasswordViewModel
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class RestorePasswordFragment : BaseMainFragment(R.layout.fragment_restore_password) {

    override val screenNameResId = R.string.screen_name_login

    private val viewModel by viewModel<RestorePasswordViewModel>()
    private val customNavigator by inject<CustomNavigator>()

    /**
     * Both calls check the full current text, so the field and the button follow the latest text,
     * not the single edit.
     */
    private val emailTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            email.isSelected = viewModel.validateMail(s.toString())
            restoreButton.isEnabled = viewModel.validateMail(s.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view setup and the observers both touch synthetic views, so they run only after the
        // view exists.
        handleViews()
        bindViewModel()
    }

    private fun handleViews() {
        (activity as LoginActivity).setTitle(getString(R.string.restore_password_title_label))

        email.addTextChangedListener(emailTextWatcher)

        cancelButton.setOnClickListener {
            // Cancel only navigates back through the navigator and sends no request.
            customNavigator.execute(BackAction())
        }

        restoreButton.setOnClickListener {
            // The raw field text goes to the view model as typed, without trimming.
            viewModel.restorePassword(email.text.toString())
        }
    }

    private fun bindViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment remains.
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            loadingLayout.setLoading(it)
        }

        viewModel.restorePasswordResponse.observeNonNull(viewLifecycleOwner) {
            // A true response opens the confirmation dialog, while a false one only shows a toast.
            if (it) {
                alertDialog(
                    title = getString(R.string.msg_alert),
                    positiveBtnLabel = getString(R.string.order_selection_app_store_confirm),
                    negativeBtnLabel = getString(R.string.msg_no),
                    message = getString(R.string.go_to_email_password_recovery),
                    cancelOnTouchOutside = true,
                    callback = {
                        if (it) {
                            // The selector targets the app registered for the email category, and
                            // the chooser wraps it so the user can pick one.
                            val selectorIntent = IntentCompat.makeMainSelectorActivity(
                                Intent.ACTION_MAIN,
                                Intent.CATEGORY_APP_EMAIL
                            )

                            val chooserIntent = Intent.createChooser(
                                selectorIntent,
                                getString(R.string.choose_email_client)
                            )
                            startActivity(chooserIntent)

                        } else {
                            // Declining finishes the hosting login activity, then starts the
                            // delivery intro screen.
                            activity?.finish()
                            startActivity(Intent(context, DeliveryIntroActivity::class.java))
                        }
                    }
                )
            } else {
                toast(R.string.password_restore_error)
            }
        }

        viewModel.canGoAhead.observeNonNull(viewLifecycleOwner) {
            // This controls the button's selected look only; the text watcher alone sets whether
            // it is enabled.
            restoreButton.isSelected = it
        }
    }
}
