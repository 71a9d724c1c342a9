/*
 * Shows the user's four stored consent flags as checkboxes and lets the user change and save them
 * through SettingsViewModel. The view model's userAgreements data fills the checkboxes. One shared
 * listener compares every checkbox with that stored data and marks the save button activated when
 * any of them differs. The button sends all four current states to updateAgreements. A success
 * event shows a toast and an error event shows a dialog. In onViewCreated, view setup runs first,
 * then the view model bindings, then link handling.
 */
package pl.evtario.burgerking.ui.overflowMenu.settings

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import kotlinx.android.synthetic.main.fragment_agreements.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.fromHtmlCompat
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import pl.evtario.util.toast

class EditAgreementsFragment : BaseMainFragment(R.layout.fragment_agreements) {
    override val screenNameResId = R.string.screen_name_settings

    //region viewModel and navigation
    private val viewModel: SettingsViewModel by viewModel()
    private val customNavigator: CustomNavigator by inject()
    //endregion

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
        initLinkClickAbility()
    }
    //endregion

    //region private functions
    private fun bindViewModel() {
        // The observer runs when agreements data arrives. Each null flag is shown as unchecked,
        // which is the same false default the listener uses, so a null flag and an unchecked box
        // count as equal.
        viewModel.userAgreements.observeNonNull(viewLifecycleOwner) { agreements ->
            requireView().acceptTerms.isChecked = agreements.acceptTerms ?: false
            requireView().acceptMarketingEmailAgreement.isChecked = agreements.acceptMarketingEmailAgreement
                ?: false
            requireView().acceptMarketingSmsAgreement.isChecked = agreements.acceptMarketingSmsAgreement
                ?: false
            requireView().acceptDataProcessingAgreement.isChecked = agreements.acceptDataProcessingAgreement
                ?: false
            // Setting isChecked above fires checkedChangeListener for each box whose state
            // changes. While only some boxes have been updated, the listener can see a mismatch
            // and activate the button. Resetting it here leaves the button inactive once all four
            // boxes match the stored values.
            requireView().registerButton.isActivated = false
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner, this::showErrorDialog)
        // One listener instance serves all four boxes, because on each change it rechecks every
        // box instead of using its buttonView or isChecked arguments.
        requireView().acceptTerms.setOnCheckedChangeListener(checkedChangeListener)
        requireView().acceptMarketingEmailAgreement.setOnCheckedChangeListener(checkedChangeListener)
        requireView().acceptMarketingSmsAgreement.setOnCheckedChangeListener(checkedChangeListener)
        requireView().acceptDataProcessingAgreement.setOnCheckedChangeListener(checkedChangeListener)

        viewModel.success.observeNonNull(viewLifecycleOwner) {
            toast(R.string.settings_consents_success_title)
        }
    }

    private fun handleViews() {
        requireView().rodoDescription.text = fromHtmlCompat(getString(R.string.accept_data_processing_agreement))
        requireView().accept_terms_description.text = fromHtmlCompat(getString(R.string.accept_terms))
        requireView().accept_terms_description.movementMethod = LinkMovementMethod.getInstance()
        requireView().registerButton.text = getString(R.string.settings_consents_accept_changes_button)
        // The click reads the four boxes at click time and passes them in the order terms,
        // marketing email, marketing SMS, data processing.
        requireView().registerButton.setOnClickListener {
            viewModel.updateAgreements(
                requireView().acceptTerms.isChecked,
                requireView().acceptMarketingEmailAgreement.isChecked,
                requireView().acceptMarketingSmsAgreement.isChecked,
                requireView().acceptDataProcessingAgreement.isChecked
            )
        }
    }

    private fun initLinkClickAbility() {
        requireView().rodoDescription.text = fromHtmlCompat(getString(R.string.accept_data_processing_agreement))
        // LinkMovementMethod makes the anchors produced by fromHtmlCompat respond to taps instead
        // of showing as plain styled text.
        requireView().rodoDescription.movementMethod = LinkMovementMethod.getInstance()
    }
    //endregion

    //region listeners
    // Activates the button only when a switch differs from the stored agreements
    val checkedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Example: the stored acceptMarketingSmsAgreement is true and the user unchecks that
            // box, so its comparison is true != false and the button activates. Checking the box
            // again makes all four comparisons equal, and the else branch deactivates the button.
            // If userAgreements has no value yet, every stored flag reads as false.
            val acceptTerms = (viewModel.userAgreements.value?.acceptTerms ?: false) != requireView().acceptTerms.isChecked
            val acceptMarketingEmailAgreement =
                (viewModel.userAgreements.value?.acceptMarketingEmailAgreement ?: false) != requireView().acceptMarketingEmailAgreement.isChecked
            val acceptMarketingSmsAgreement =
                (viewModel.userAgreements.value?.acceptMarketingSmsAgreement ?: false) != requireView().acceptMarketingSmsAgreement.isChecked
            val acceptDataProcessingAgreement =
                (viewModel.userAgreements.value?.acceptDataProcessingAgreement ?: false) != requireView().acceptDataProcessingAgreement.isChecked
            if (acceptTerms || acceptMarketingEmailAgreement || acceptMarketingSmsAgreement || acceptDataProcessingAgreement) {
                requireView().registerButton.isActivated = true
            } else {
                requireView().registerButton.isActivated = false
            }
        }
    }
    //endregion
}
