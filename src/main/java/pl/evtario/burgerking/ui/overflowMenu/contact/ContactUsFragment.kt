/*
 * Runs a two-step contact form. In the first step the user picks one of four ticket subjects; the
 * second step collects the area, restaurant, order type, contact method, personal details, message
 * body and an optional attachment. Field values are read from the view when Save is pressed and
 * handed to ContactUsViewModel, whose LiveData streams fill the spinners, drive the loading state
 * and report success or errors. Errors found locally or returned as SafeFieldsErrorException both
 * go through setErrorsOnFields. Back navigation returns from step two to step one before it leaves
 * the screen.
 */
package pl.evtario.burgerking.ui.overflowMenu.contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.activity.OnBackPressedCallback

import kotlinx.android.synthetic.main.fragment_contact_us.view.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Area
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.FieldErrors
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.burgerking.api.SafeFieldsErrorException
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.OverflowMenuAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.alertDialog
import pl.evtario.util.fromHtmlCompat
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

/**
 * Minimum phone text length. When phone contact is chosen, a number shorter than this fails
 * validation, for example 9 characters against 10. getPhoneNumber also uses it and sends an empty
 * string for shorter input.
 */
private const val MIN_PHONE_NUMBER_SIZE = 10

class ContactUsFragment : BaseMainFragment(R.layout.fragment_contact_us) {
    override val screenNameResId = R.string.screen_name_contact_us
    private val viewModel by viewModel<ContactUsViewModel>()
    private val customNavigator by inject<CustomNavigator>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        initListeners()
        initLinkClickAbility()
    }

    /**
     * Handles the result of the picker started by openGallery. showSelectedFile runs after
     * attachFile so that it reads fileName once the view model has processed the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.attachFile(requestCode, resultCode, data, requireActivity())
        showSelectedFile()
    }

    /**
     * The callback is bound to this fragment's lifecycle and created enabled, so the system back
     * press runs onBack instead of the default pop while the fragment is alive.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    /**
     * This only makes the attachment label visible. Hiding it is done by showFileRemoveDialog.
     */
    private fun showSelectedFile() {
        if (viewModel.fileName.isNotEmpty()) {
            requireView().fileDescription.visibility = View.VISIBLE
            requireView().fileDescriptionName.text = viewModel.fileName
        }
    }

    private fun bindViewModel() {
        compoundAnalyticsTracker.viewContact()
        bindRestaurants()
        bindAreas()
    }

    /**
     * The agreement string holds HTML markup. LinkMovementMethod is needed for its links to react
     * to taps.
     */
    private fun initLinkClickAbility() {
        requireView().agreement.text = fromHtmlCompat(getString(R.string.gdpr_agreement))
        requireView().agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Maps the checked order-type radio button to a DeliveryType. When no button is checked,
     * checkedRadioButtonId matches none of the ids and the else branch returns TAKEAWAY.
     */
    private fun getOrderTypeValue(): DeliveryType {
        return when (requireView().orderTypeRadioGroup.checkedRadioButtonId) {
            requireView().radioRestaurant.id -> DeliveryType.DINE_IN
            requireView().radioTakeAway.id -> DeliveryType.TAKEOUT
            requireView().radioDelivery.id -> DeliveryType.DELIVERY
            else -> DeliveryType.TAKEAWAY
        }
    }

    private fun setPhoneNumberVisibility() {
        if (requireView().radioPhoneNumber.isChecked) {
            requireView().phoneNumber.visibility = View.VISIBLE
        } else {
            requireView().phoneNumber.visibility = View.GONE
        }
    }

    /**
     * In step one, back leaves the screen through the navigator. In step two it only swaps the
     * containers back, the same as the cancel button.
     */
    private fun onBack() {
        if (requireView().first_step_container.visibility == View.VISIBLE) {
            customNavigator.execute(BackAction())
        } else {
            requireView().first_step_container.visibility = View.VISIBLE
            requireView().second_step_container.visibility = View.GONE
        }
    }

    /**
     * Stores the chosen area unless it is the placeholder with id -1. Selecting the placeholder
     * leaves any earlier selection in place.
     */
    private fun spinnerListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val item = p0?.getItemAtPosition(p2) as Area
                if (item.id != -1) {
                    viewModel.selectedArea = item
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
    }

    /**
     * Same rule as spinnerListener, applied to restaurants: an id of -1 marks the placeholder and
     * is ignored.
     */
    private fun spinnerRestaurantListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val item = p0?.getItemAtPosition(p2) as RestaurantInfo
                if (item.id != -1) {
                    viewModel.selectedRestaurant = item
                }

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * Apart from the subject spinner, this also subscribes to the send result, error, loading and
     * field-error streams.
     */
    private fun bindAreas() {
        viewModel.messageSubjects.observeNonNull(viewLifecycleOwner) { messages ->
            val defaultSpinnerValue = Area(
                -1, "",
                getString(R.string.contact_form_dropdown_label),
                getString(R.string.contact_form_dropdown_label),
                "",
                "",
                "",
            )
            // The placeholder item is appended last and hidden from the dropdown by getCount()
            val adapter = object : ArrayAdapter<Area>(requireContext(), R.layout.text_spinner_item, com.burgerkingpl.R.id.textView, messages.toTypedArray() + defaultSpinnerValue) {
                // Reports one item fewer, so the last entry (the placeholder) is never listed. For
                // example, 4 subjects plus the placeholder gives 5 items, and 4 are shown.
                override fun getCount(): Int {
                    val count = super.getCount()
                    return if (count > 0) count - 1 else count
                }
            }
            requireView().subjectSpinner.adapter = adapter
            // adapter.count is the placeholder's index, for example 4 when there are 4 subjects.
            // The spinner therefore starts on the label, and the listener ignores it because its
            // id is -1.
            requireView().subjectSpinner.setSelection(adapter.count)
            requireView().subjectSpinner.onItemSelectedListener = spinnerListener()
        }
        // The alert is shown for every result, but the send is logged to analytics only when
        // isSuccess is true, using the subject picked in step one.
        viewModel.isSuccess.observeNonNull(viewLifecycleOwner) {
            showSuccessAlert(it.message)
            if (it.isSuccess) {
                compoundAnalyticsTracker.viewContactSend(viewModel.selectedSubject)
            }
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            requireView().loadingLayout.setLoading(it)
        }
        // Field-level errors are placed on the inputs. Any other exception opens a dialog only
        // when its message is non-null.
        viewModel.multipartErrorEvent.observeNonNull(viewLifecycleOwner) {
            if (it is SafeFieldsErrorException) {
                return@observeNonNull setErrorsOnFields(it)
            } else {
                it.message?.let { message -> showErrorDialog(message) }
            }
        }
    }

    /**
     * Only a true callback result navigates to the overflow menu; otherwise the user stays on the
     * form.
     */
    private fun showSuccessAlert(message: String) {
        alertDialog(
            title = getString(R.string.contact_form_did_send_successfully_title),
            message = message,
            positiveBtnLabel = getString(R.string.msg_ok),
            callback = { result ->
                if (result) {
                    customNavigator.execute(OverflowMenuAction())
                }
            }
        )
    }

    /**
     * Restaurants get a placeholder with id -1, appended after the sorted list and hidden in the
     * same way as the area placeholder.
     */
    private fun bindRestaurants() {
        viewModel.restaurantsSubjects.observeNonNull(viewLifecycleOwner) {
            val defaultSpinnerValue = RestaurantInfo(-1, getString(R.string.contact_form_dropdown_restaurant), "", "", filters = null, openHours = null)
            // The placeholder item is appended last and hidden from the dropdown by getCount()
            val adapter = object : ArrayAdapter<RestaurantInfo>(requireContext(), R.layout.text_spinner_item, com.burgerkingpl.R.id.textView, sortRestaurants(it) + defaultSpinnerValue) {
                override fun getCount(): Int {
                    val count = super.getCount()
                    return if (count > 0) count - 1 else count
                }
            }
            requireView().restaurantSpinner.adapter = adapter
            requireView().restaurantSpinner.setSelection(adapter.count)
            requireView().restaurantSpinner.onItemSelectedListener = spinnerRestaurantListener()
        }
    }

    /**
     * Sorts by city, then by name within a city. It returns an array so that the placeholder can
     * be appended with plus.
     */
    private fun sortRestaurants(restaurantsList: List<RestaurantInfo>) =
        restaurantsList.sortedWith(compareBy({ it.addressCity }, { it.name })).toTypedArray()

    private fun initListeners() {
        // All three contact options call the same update, which reads radioPhoneNumber itself. Any
        // other id is ignored.
        requireView().contactTypeRadioGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                requireView().radioPhoneNumber.id -> setPhoneNumberVisibility()
                requireView().radioEmail.id -> setPhoneNumberVisibility()
                requireView().radioRefuseContact.id -> setPhoneNumberVisibility()
            }
        }

        requireView().addFileButton.setOnClickListener {
            viewModel.openGallery(this)
        }

        // The message is sent only if the local contact check passes. Server-side field errors
        // come back later through multipartErrorEvent.
        requireView().saveButton.setOnClickListener {
            if (checkContactMethod()) {
                sendMessage()
            }
        }

        // Returns to step one without clearing the entered fields or the selected subject.
        requireView().cancelButton.setOnClickListener {
            requireView().first_step_container.visibility = View.VISIBLE
            requireView().second_step_container.visibility = View.GONE
        }

        requireView().complaint.setOnClickListener {
            // Updates selectedSubject first, so viewContactForm logs the subject just chosen.
            viewModel.selectedSubject = TicketSubject.NEGATIVE
            containerVisibility()
        }

        requireView().question.setOnClickListener {
            viewModel.selectedSubject = TicketSubject.QUESTION
            containerVisibility()
        }

        requireView().approval.setOnClickListener {
            viewModel.selectedSubject = TicketSubject.POSITIVE
            containerVisibility()
        }

        requireView().suggestion.setOnClickListener {
            viewModel.selectedSubject = TicketSubject.IDEA
            containerVisibility()
        }

        requireView().fileDescription.setOnClickListener {
            showFileRemoveDialog()
        }
    }

    /**
     * Only the field for the chosen contact method is checked, so refusing contact always passes.
     * For example, phone "12345" (5 characters) is rejected with an error on "phoneNo", a key that
     * setErrorsOnFields maps to the phone input.
     */
    private fun checkContactMethod(): Boolean {
        if (requireView().radioPhoneNumber.isChecked) {
            if (requireView().phoneNumber.text.toString().length < MIN_PHONE_NUMBER_SIZE) {
                setErrorsOnFields(errorOnField("phoneNo"))
                return false
            }
        } else if (requireView().radioEmail.isChecked) {
            if (requireView().email.text.toString().isEmpty()) {
                setErrorsOnFields(errorOnField("email"))
                return false
            }
        }
        return true
    }

    /**
     * Wraps one local error in the same exception type the view model reports, so
     * setErrorsOnFields handles both. The error code is left empty.
     */
    private fun errorOnField(field: String): SafeFieldsErrorException {
        return SafeFieldsErrorException(
            listOf(
                FieldErrors(
                    field = field,
                    code = "",
                    message = getString(R.string.validation_alphanumeric_cannot_be_empty)
                )
            )
        )
    }

    /**
     * On confirm, the label is hidden and attachedFile is cleared. fileName is not reset here.
     */
    private fun showFileRemoveDialog() {
        alertDialog(
            title = getString(R.string.msg_alert),
            message = getString(R.string.contact_form_attachment_remove_alert_message),
            positiveBtnLabel = getString(R.string.remove),
            negativeBtnLabel = getString(R.string.msg_cancel),
            callback = { result ->
                if (result) {
                    requireView().fileDescription.visibility = View.GONE
                    viewModel.attachedFile = null
                }
            }
        )
    }

    /**
     * Values are read when the user taps Save. Email is sent even when phone contact is chosen,
     * and the phone comes from getPhoneNumber rather than the raw field.
     */
    private fun sendMessage() {
        val body = requireView().body.text.toString()
        val name = requireView().name.text.toString()
        val surname = requireView().surname.text.toString()
        val email = requireView().email.text.toString()
        val phone = getPhoneNumber()
        val orderType = getOrderTypeValue()
        val isRefused = requireView().radioRefuseContact.isChecked
        viewModel.sendMessage(body, name, surname, email, phone, orderType, isRefused)
    }

    /**
     * A shorter number gets past checkContactMethod only when another contact method is chosen,
     * and is then sent as "". For example, 9 digits with email chosen sends an empty phone.
     */
    private fun getPhoneNumber() =
        if (requireView().phoneNumber.text.length >= MIN_PHONE_NUMBER_SIZE) {
            requireView().phoneNumber.text.toString()
        } else ""

    /**
     * Switches to step two and logs the form view with the subject the caller just set.
     */
    private fun containerVisibility() {
        requireView().first_step_container.visibility = View.GONE
        requireView().second_step_container.visibility = View.VISIBLE
        compoundAnalyticsTracker.viewContactForm(viewModel.selectedSubject)
    }

    /**
     * The anonymous function captures shouldFocus, so only the first known field with an error
     * takes focus and later ones get only error text. Each unknown field name opens its own
     * dialog, with "UNKNOWN ERROR" when no message is given, and a null fieldErrors list does
     * nothing.
     */
    private fun setErrorsOnFields(it: SafeFieldsErrorException) {
        var shouldFocus = true
        val setFieldError = fun(view: EditText, message: String?) {
            view.error = message
            if (shouldFocus) {
                view.requestFocus()
                shouldFocus = false
            }
        }

        it.fieldErrors?.forEach {
            when (it.field) {
                "firstName" -> setFieldError(requireView().name, it.message)
                "lastName" -> setFieldError(requireView().surname, it.message)
                "email" -> setFieldError(requireView().email, it.message)
                "phoneNo" -> setFieldError(requireView().phoneNumber, it.message)
                "content" -> setFieldError(requireView().body, it.message)
                else -> {
                    val message = it.message ?: "UNKNOWN ERROR"
                    showErrorDialog(message)
                }
            }
        }
    }
}
