/*
 * Collects registration consents through switches and submits them, with SMS code retrieval
 * running alongside. The two required switches (terms and data processing) each report both of
 * their states to the view model, and its canGoAhead result marks the register button as
 * activated. A click on an activated button starts the SMS helper and sends all four consents.
 * Outcomes return through LiveData observers: the loading overlay, error dialogs, the inline SMS
 * popup, the filled-in code and a success dialog. The helper must receive the fragment's attach,
 * detach and activity-result calls, which the overrides pass on to it.
 */
package pl.evtario.burgerking.ui.login.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Agreements
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.login.viewModel.AgreementsViewModel
import pl.evtario.burgerking.util.SmsRetrieverHelper
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.alertDialog
import pl.evtario.util.fromHtmlCompat
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class AgreementFragment : BaseMainFragment(R.layout.fragment_agreements) {

    override val screenNameResId = R.string.screen_name_agreements

    private val viewModel by viewModel<AgreementsViewModel>()
    /**
     * Resolved lazily by Koin with three parameters: this fragment, a bound reference to
     * viewModel.parseMessage, and true. Reading the reference also resolves the lazy viewModel.
     */
    private val smsRetrieverHelper: SmsRetrieverHelper by inject {
        parametersOf(
            this, (viewModel::parseMessage), true
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is the first access of smsRetrieverHelper, so the lazy injection is resolved here,
        // before any view callback uses the helper.
        smsRetrieverHelper.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
        smsRetrieverHelper.onDetach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to the helper, which handles the request codes that
        // concern it.
        smsRetrieverHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set up before the observers are bound. initLinkClickAbility runs last; it
        // sets rodoDescription's text again and makes its links tappable.
        handleViews()

        bindViewModel()
        initLinkClickAbility()
    }

    private fun bindViewModel() {
        viewModel.canGoAhead.observeNonNull(viewLifecycleOwner) { canGoAhead ->
            with(requireView().findViewById<AppCompatTextView>(R.id.registerButton)) {
                // isActivated serves as the enabled state. The button stays clickable, but the
                // click listener in handleViews ignores taps unless this flag is set.
                isActivated = canGoAhead
            }
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) { isLoading ->
            with(requireView().findViewById<LoadingLayout>(R.id.loadingLayout)) {
                setLoading(isLoading)
            }
        }

        // The positive answer opens an email client chooser. The negative answer finishes the host
        // activity and opens DeliveryIntroActivity instead.
        viewModel.successfullyRegister.observeNonNull(viewLifecycleOwner) {
            alertDialog(
                getString(R.string.msg_alert),
                getString(R.string.go_to_email_register),
                getString(R.string.order_selection_app_store_confirm),
                getString(R.string.msg_no),
                cancelOnTouchOutside = true,
                callback = { isOpenEmailApp ->
                    if (isOpenEmailApp) {
                        // Builds an ACTION_MAIN intent with a selector for CATEGORY_APP_EMAIL, so
                        // the chosen email app opens at its main screen rather than to compose a
                        // message.
                        val selectorIntent = IntentCompat.makeMainSelectorActivity(
                            Intent.ACTION_MAIN,
                            Intent.CATEGORY_APP_EMAIL
                        )
                        startActivity(
                            Intent.createChooser(
                                selectorIntent,
                                getString(R.string.choose_email_client)
                            )
                        )
                    } else {
                        activity?.finish()
                        startActivity(
                            Intent(
                                context,
                                DeliveryIntroActivity::class.java
                            )
                        )
                    }
                }
            )
        }

        // This observer is bound to the view's lifecycle. The click listeners are set again on
        // every emission, whether the popup is being shown or hidden.
        viewModel.showSmsPopup.observeNonNull(viewLifecycleOwner) {
            // The SMS popup is a layout inside this view, not a dialog, so it is shown or hidden
            // only through its visibility.
            with(requireView().findViewById<ConstraintLayout>(R.id.dialogSmsCode)) {
                visibility = if (it)
                    View.VISIBLE else View.GONE
            }
            with(requireView().findViewById<AppCompatTextView>(R.id.smsOk)) {
                setOnClickListener {
                    // Reads the field when tapped, so it submits either a code typed by hand or
                    // one set by the smsCode observer below.
                    viewModel.confirmSms(requireView().findViewById<EditText>(R.id.smsCode).text.toString())
                }
            }
            with(requireView().findViewById<AppCompatTextView>(R.id.smsCancel)) {
                setOnClickListener {
                    viewModel.cancelSms()
                }
            }

        }

        viewModel.smsCode.observeNonNull(viewLifecycleOwner) {
            with(requireView().findViewById<EditText>(R.id.smsCode)) {
                setText(it)
                // Puts the cursor after the inserted text; for example, a six-character code
                // leaves the cursor at 6.
                setSelection(it.length)
            }
        }
    }

    private fun initLinkClickAbility() = with(requireView()) {
        findViewById<TextView>(R.id.rodoDescription).text =
            fromHtmlCompat(getString(R.string.accept_data_processing_agreement))
        findViewById<TextView>(R.id.rodoDescription).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun handleViews() {
        with(requireView().findViewById<AppCompatTextView>(R.id.rodo_title)) {
            // The asterisk marks this consent as required. Only this switch and the terms switch
            // feed validateFields.
            text = "${getString(R.string.registration_consents_rodo_label)}*"
        }

        with(requireView().findViewById<TextView>(R.id.rodoDescription)) {
            text = fromHtmlCompat(getString(R.string.accept_data_processing_agreement))
        }

        with(requireView().findViewById<AppCompatTextView>(R.id.accept_terms_title)) {
            text = "${getString(R.string.registration_consents_regulations_label)}*"
        }

        with(requireView().findViewById<TextView>(R.id.accept_terms_description)) {
            text = fromHtmlCompat(getString(R.string.accept_terms))
        }
        // Without LinkMovementMethod, the links in the HTML spans would not respond to taps.
        requireView().findViewById<TextView>(R.id.accept_terms_description).movementMethod = LinkMovementMethod.getInstance()


        with(requireView().findViewById<SwitchCompat>(R.id.acceptTerms)) {
            // Each listener reads the other switch's current state, so validateFields always
            // receives both flags. For example, turning terms on while data processing is off
            // sends (true, false).
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.validateFields(
                    isChecked,
                    requireView().findViewById<SwitchCompat>(R.id.acceptDataProcessingAgreement).isChecked
                )
            }
        }

        with(requireView().findViewById<SwitchCompat>(R.id.acceptDataProcessingAgreement)) {
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.validateFields(
                    requireView().findViewById<SwitchCompat>(R.id.acceptTerms).isChecked,
                    isChecked
                )
            }
        }

        with(requireView().findViewById<AppCompatTextView>(R.id.registerButton)) {
            setOnClickListener {
                if (isActivated) {
                    // The helper is started before the request is sent, so it is already running
                    // when the SMS arrives.
                    smsRetrieverHelper.start()
                    // The two marketing switches are optional and are sent exactly as set. The
                    // continue URL constant is passed alongside the consents.
                    viewModel.register(
                        Agreements(
                            acceptTerms = requireView().findViewById<SwitchCompat>(R.id.acceptTerms).isChecked,
                            acceptDataProcessingAgreement = requireView().findViewById<SwitchCompat>(R.id.acceptDataProcessingAgreement).isChecked,
                            acceptMarketingEmailAgreement = requireView().findViewById<SwitchCompat>(R.id.acceptMarketingEmailAgreement).isChecked,
                            acceptMarketingSmsAgreement = requireView().findViewById<SwitchCompat>(R.id.acceptMarketingSmsAgreement).isChecked
                        ),
                        ContinueUrls.REGISTER_CONTINUE_URL
                    )
                }
            }
        }
    }

}
