/*
 * Runs the screen where the user enters a new phone number and confirms it with an SMS code. The
 * view model holds the state. The fragment observes its LiveData for loading, errors, the current
 * number, success, the SMS popup and the code, and passes clicks back to it. An SMS retriever
 * helper is tied to attach, detach and activity results, and hands received messages to
 * viewModel.parseMessage, which can fill the code field through smsCode. Save stays disabled while
 * the new-number field is empty.
 */
package pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.util.SmsRetrieverHelper
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.alertDialog
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class ChangePhoneNumberFragment : BaseMainFragment(R.layout.fragment_change_phone_number) {
	override val screenNameResId: Int = R.string.screen_name_change_phone_number
	private val viewModel by viewModel<ChangePhoneNumberViewModel>()
	private val customNavigator by inject<CustomNavigator>()
	/**
	 * Built lazily on first use in onAttach, with this fragment and viewModel::parseMessage as the
	 * handler for retrieved messages.
	 */
	private val smsRetrieverHelper by inject<SmsRetrieverHelper> { parametersOf(
		this,
		viewModel::parseMessage,
		false
	) }

	override fun onAttach(context: Context) {
		super.onAttach(context)
		smsRetrieverHelper.onAttach(context)
	}

	override fun onDetach() {
		super.onDetach()
		smsRetrieverHelper.onDetach()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results are forwarded so the helper can react to any request it started.
		smsRetrieverHelper.onActivityResult(requestCode, resultCode, data)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		handleViews()
		bindViewModel()
		// Runs after handleViews so Save starts disabled for an empty field, since the text
		// watcher only fires on later edits.
		isSaveButtonEnabled()
	}

	private fun bindViewModel() {
		viewModel.isLoading.observeNonNull(viewLifecycleOwner) { isLoading ->
			requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(isLoading)
		}
		viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { error ->
			showErrorDialog(error)
		}
		viewModel.currentUserData.observeNonNull(viewLifecycleOwner) { getUserData ->
			requireView().findViewById<TextView>(R.id.currentPhoneNumber).text = getUserData.phoneNo ?: ""
			// A missing or empty current number shows an error dialog, and the back and cancel
			// actions then log the user out.
			if (getUserData.phoneNo.isNullOrEmpty()) {
				alertDialog(
					getString(R.string.msg_error),
					getString(R.string.validation_phone_number_cannot_be_empty),
					getString(R.string.msg_ok)
				)
			}
		}
		// These listeners are set once per view, independently of the user-data emissions.
		requireView().findViewById<TextView>(R.id.saveButton).setOnClickListener {
			viewModel.setNewPhoneNumber(requireView().findViewById<EditText>(R.id.newPhoneNumber).text.toString())
			// The new number reaches the view model before SMS listening begins.
			smsRetrieverHelper.start()
		}
		requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
			// With no current number on record, leaving the screen logs out before going back.
			if (viewModel.currentUserData.value?.phoneNo.isNullOrEmpty()) {
				viewModel.logout()
			}
			customNavigator.execute(BackAction())
		}
		viewModel.isSuccess.observeNonNull(viewLifecycleOwner) {
			toast(getString(R.string.user_phone_change_success))
			customNavigator.execute(BackAction())
		}
		viewModel.showSmsPopup.observeNonNull(viewLifecycleOwner) { show ->
			with(requireView().findViewById<ConstraintLayout>(R.id.dialogSmsCode)) {
				visibility = if (show) View.VISIBLE else View.GONE
			}
			// These listeners are set again on each emission and replace the earlier ones, so only
			// one handler per button remains.
			requireView().findViewById<AppCompatTextView>(R.id.smsOk).setOnClickListener {
				viewModel.confirmSms(requireView().findViewById<EditText>(R.id.smsCode).text.toString())
			}
			requireView().findViewById<AppCompatTextView>(R.id.smsCancel).setOnClickListener {
				viewModel.cancelSms()
			}
		}
		viewModel.smsCode.observeNonNull(viewLifecycleOwner) { code ->
			with(requireView().findViewById<EditText>(R.id.smsCode)) {
				setText(code)
				// Puts the cursor after the filled code, so a six-character code leaves the
				// selection at index 6.
				setSelection(code.length)
			}
		}
	}

	private fun handleViews() {
		requireView().findViewById<TextView>(R.id.cancelButton).setOnClickListener {
			// Uses the same logout rule as the back arrow, so both exits behave alike.
			if (viewModel.currentUserData.value?.phoneNo.isNullOrEmpty()) {
				viewModel.logout()
			}
			customNavigator.execute(BackAction())
		}
		requireView().findViewById<EditText>(R.id.newPhoneNumber).apply {
			addTextChangedListener(object : TextWatcher {
				override fun afterTextChanged(s: Editable?) {
					isSaveButtonEnabled()
				}
				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
			})
		}
	}

	/**
	 * Sets the enabled state rather than returning it: empty text disables Save, and one typed
	 * digit enables it.
	 */
	private fun isSaveButtonEnabled() {
		requireView().findViewById<TextView>(R.id.saveButton).isEnabled =
			requireView().findViewById<EditText>(R.id.newPhoneNumber).text.isNotEmpty()
	}
}
