/*
 * Drives the first order step, where the customer picks how to receive a takeout order, optionally
 * asks for an invoice, adds notes and chooses either the fastest time or a set hour. onViewCreated
 * registers observers on the basket and step view models first, then sets the initial takeout
 * choice and wires the listeners. Edits go to OrderStep1ViewModel as fields lose focus, and again
 * all at once in nextStep, which validates and then places the order. Each orderData emission
 * redraws the address, invoice and time parts from the view model's state, while the takeout
 * option is stored in the basket view model's restaurantRepository.
 */
package pl.evtario.burgerking.ui.order

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.core.view.isVisible
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_order_step_1.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketViewModel
import pl.evtario.burgerking.ui.basket.TAKEOUT_OPTION
import pl.evtario.util.alertDialog
import pl.evtario.util.formatPriceWithCurrency
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

/**
 * Step-one screen of the order flow, inflated from fragment_order_step_1 and reading views through
 * the synthetic view accessors on requireView().
 */
class OrderStep1Fragment : BaseMainFragment(R.layout.fragment_order_step_1) {

    override val screenNameResId = R.string.screen_name_order_step_1

    /**
     * Koin supplies both view models through viewModel(); the basket one owns the repository that
     * stores the takeout option and current delivery type.
     */
    private val basketViewModel: BasketViewModel by viewModel()
    /**
     * Internal, like handlePickedTime, so code in the same module can reach the step's state
     * directly.
     */
    internal val orderStep1ViewModel: OrderStep1ViewModel by viewModel()

    /**
     * Observers are registered before the views are set up, so the time choice that handleViews
     * may make through setClosestDeliveryTime already has an orderData observer waiting for it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
        handleViews()

    }

    private fun handleViews() {

        // Runs before any checked-change listener is attached, so the isChecked writes inside it
        // fire no callbacks; that is why it sets the icons and parking fields by hand.
        initDriveThruState()

        //переводим ввод в верхний регистр
        requireView().onParkingCode.filters = requireView().onParkingCode.filters + InputFilter.AllCaps()

        // The three takeout checkboxes act as one exclusive group. Checking one unchecks the other
        // two, whose listeners then run with isChecked false and only clear their own icon. The
        // repository option is written only on a check, so unchecking the current box keeps the
        // stored option.
        requireView().inRestaurantTakeout.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().driveThruTakeout.isChecked = false
                requireView().onParkingTakeout.isChecked = false
                // The parking hint and car code field are shown only while the parking option is
                // checked.
                requireView().onParkingNoHint.isVisible = false
                requireView().onParkingCode.isVisible = false

                basketViewModel.restaurantRepository.takeoutOption = TAKEOUT_OPTION.IN_RESTAURANT
            }
            requireView().inRestaurantImg.isSelected = isChecked
        }

        requireView().driveThruTakeout.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().inRestaurantTakeout.isChecked = false
                requireView().onParkingTakeout.isChecked = false
                requireView().onParkingNoHint.isVisible = false
                requireView().onParkingCode.isVisible = false

                basketViewModel.restaurantRepository.takeoutOption = TAKEOUT_OPTION.DRIVE_THRU
            }
            requireView().driveThruImg.isSelected = isChecked
        }
        // The parking option is the only one that reveals the car code field; the code is read
        // from that field in nextStep.
        requireView().onParkingTakeout.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                requireView().driveThruTakeout.isChecked = false
                requireView().inRestaurantTakeout.isChecked = false
                requireView().onParkingNoHint.isVisible = true
                requireView().onParkingCode.isVisible = true

                basketViewModel.restaurantRepository.takeoutOption = TAKEOUT_OPTION.ON_PARKING
            }

            requireView().onParkingImg.isSelected = isChecked
        }

        requireView().changeAddress.setOnClickListener {

            // The address is changed only after the user confirms the dialog; the callback gets
            // true for the positive button and false otherwise.
            alertDialog(
                title = null,
                message = getString(R.string.msg_basket_delivery_clear),
                positiveBtnLabel = getString(R.string.order_selection_app_store_confirm),
                negativeBtnLabel = getString(R.string.msg_no),
                callback = {
                    if (it) orderStep1ViewModel.changeAddressClicked()
                }
            )
        }

        requireView().wantInvoice.setOnClickListener { orderStep1ViewModel.wantInvoiceClicked() }

        // Each invoice and notes field saves its text into the view model when it loses focus;
        // nextStep saves all of them again, so text in a field that still has focus is not lost.
        requireView().companyName.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) orderStep1ViewModel.setInvoiceCompany(requireView().companyName.text.toString())
        }

        requireView().companyNip.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) orderStep1ViewModel.setTaxId(requireView().companyNip.text.toString())
        }

        requireView().companyStreet.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) orderStep1ViewModel.setCompanyStreet(requireView().companyStreet.text.toString())
        }
        requireView().companyPostCode.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) orderStep1ViewModel.setCompanyPostalCode(requireView().companyPostCode.text.toString())
        }
        requireView().companyCity.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus)
                orderStep1ViewModel.setCompanyCity(requireView().companyCity.text.toString())
        }
        requireView().deliveryNotes.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus)
                orderStep1ViewModel.setDeliveryNotes(requireView().deliveryNotes.text.toString())
        }

        // Choosing the fastest option drops any chosen hour in the view model.
        requireView().deliveryFastest.setOnClickListener {
            orderStep1ViewModel.clearDeliveryTime()
        }

        // A click listener rather than a checked-change one, so the programmatic isChecked writes
        // in the orderData observer do not open the picker. The picker opens only when the button
        // reports unchecked at click time, starting from the view model's proposed hour and
        // minute, in 24-hour mode.
        requireView().deliveryHour.setOnClickListener {
            if (!requireView().deliveryHour.isChecked) {
                val (h, m) = orderStep1ViewModel.getDeliveryTimeProposal()

                TimePickerDialog(requireContext(),
                    TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                        handlePickedTime(hourOfDay, minute)
                    }, h, m, true
                ).show()
            }
        }


        // Reopens the picker at the hour already chosen, or at the proposal when none is set; both
        // are destructured as an (hour, minute) pair.
        requireView().changeOrderDeliveryHour.setOnClickListener {
            val (h, m) = orderStep1ViewModel.deliveryTime ?: orderStep1ViewModel.getDeliveryTimeProposal()

            TimePickerDialog(requireContext(),
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    handlePickedTime(hourOfDay, minute)
                }, h, m, true
            ).show()
        }

        //без варианта "как можно скорее": выбираем ближайшее возможное время
        if(orderStep1ViewModel.isBeforeOpenHour() == true){
            // Only an explicit true result disables the fastest option. Any other result leaves
            // it as the layout set it.
            requireView().deliveryFastest.isEnabled = false
            // Switches the radio state to a set hour by hand, since these writes trigger no
            // listener here.
            requireView().deliveryFastest.isChecked = false
            requireView().deliveryHour.isChecked = true
            orderStep1ViewModel.setClosestDeliveryTime()
        } 

        // The main button moves the user to payment; the step2 tab leads through the same
        // validation.
        requireView().makeOrder.setText(R.string.order_goto_payment)

        requireView().makeOrder.setOnClickListener { nextStep() }
        requireView().step2.setOnClickListener { nextStep() }
    }

    /**
     * Shows the takeout choice only when drive-thru is available and the current delivery type is
     * TAKEOUT. A stored ON_PARKING or DRIVE_THRU option is restored as it is; any other stored
     * value, IN_RESTAURANT included, falls through to the parking default.
     */
    private fun initDriveThruState() {
        if (   orderStep1ViewModel.driveThruAvailable()
            && basketViewModel.restaurantRepository.currentDeliveryType == DeliveryType.TAKEOUT
            ){
            requireView().driveThruGroup.visibility = View.VISIBLE

            // Both restoring branches return early because the repository already holds the
            // matching option; only the fallback writes it.
            when(basketViewModel.restaurantRepository.takeoutOption){

                // jumpDrawablesToCurrentState below makes the checkbox show its checked drawable
                // at once instead of animating into it.
                TAKEOUT_OPTION.ON_PARKING ->{

                    requireView().inRestaurantTakeout.isChecked = false
                    requireView().onParkingTakeout.isChecked = true
                    requireView().driveThruTakeout.isChecked = false

                    //odmiana ikony na zaznaczoną przy inicjalizacji
                    requireView().onParkingTakeout.jumpDrawablesToCurrentState()

                    requireView().inRestaurantImg.isSelected = false
                    requireView().driveThruImg.isSelected = false
                    requireView().onParkingImg.isSelected = true
                    requireView().onParkingNoHint.isVisible = true
                    requireView().onParkingCode.isVisible = true
                    return
                }

                TAKEOUT_OPTION.DRIVE_THRU ->{

                    requireView().inRestaurantTakeout.isChecked = false
                    requireView().onParkingTakeout.isChecked = false
                    requireView().driveThruTakeout.isChecked = true

                    //odmiana ikony na zaznaczoną przy inicjalizacji
                    requireView().driveThruTakeout.jumpDrawablesToCurrentState()

                    requireView().inRestaurantImg.isSelected = false
                    requireView().driveThruImg.isSelected = true
                    requireView().onParkingImg.isSelected = false
                    return
                }

                else -> {}
            }

            // brak wyboru lub inna opcja - domyślnie przy parkingu
            requireView().inRestaurantTakeout.isChecked = false
            // Fallback: parking becomes the checked option and is written back to the repository,
            // so the stored option matches what the screen shows.
            requireView().driveThruTakeout.isChecked = false
            requireView().onParkingTakeout.isChecked = true

            requireView().onParkingTakeout.jumpDrawablesToCurrentState()

            requireView().inRestaurantImg.isSelected = false
            requireView().driveThruImg.isSelected = false
            requireView().onParkingImg.isSelected = true
            requireView().onParkingNoHint.isVisible = true
            requireView().onParkingCode.isVisible = true

            basketViewModel.restaurantRepository.takeoutOption = TAKEOUT_OPTION.ON_PARKING
        }else{

            // Without drive-thru or takeout, the whole group is hidden and the stored takeout
            // option is left as it was.
            requireView().driveThruGroup.visibility = View.GONE

            // opcje odbioru ukryte
            requireView().onParkingNoHint.isVisible = false
            requireView().onParkingCode.isVisible = false
        }
    }


    /**
     * The car code is stored before validation, so validate sees the parking code as well as the
     * invoice data and notes pushed below.
     */
    private fun nextStep(){
        orderStep1ViewModel.parkingTakeoutCarNo = requireView().onParkingCode.text.toString()

        orderStep1ViewModel.updateInvoiceData(
            company = requireView().companyName.text.toString(),
            taxId = requireView().companyNip.text.toString(),
            street = requireView().companyStreet.text.toString(),
            postalCode = requireView().companyPostCode.text.toString(),
            city = requireView().companyCity.text.toString(),
            notes = requireView().deliveryNotes.text.toString()
        )

        // validate returns null when the step is complete; otherwise its error's stringRes is
        // shown as a short toast and nothing is ordered.
        when (val e = orderStep1ViewModel.validate()) {

            null -> orderStep1ViewModel.makeOrder()
            else -> Toast.makeText(requireContext(), e.stringRes, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Any picked time goes through validateDeliveryTime first. A closed restaurant, a time too
     * late or a time too early each shows its own error dialog and returns without saving. Any
     * other result, null included, stores the time with setDeliveryTime.
     */
    internal fun handlePickedTime(h: Int, m: Int) {
        when (orderStep1ViewModel.validateDeliveryTime(h, m)) {

            OrderStep1ValidateError.RESTAURANT_CLOSED -> {
                alertDialog(
                    title = getString(R.string.msg_error),
                    message = getString(R.string.basket_rest_closed),
                    positiveBtnLabel = getString(R.string.msg_ok)
                )
                return
            }
            OrderStep1ValidateError.TOO_LATE -> {
                alertDialog(
                    title = getString(R.string.msg_error),
                    message = getString(R.string.time_picking_too_late),
                    positiveBtnLabel = getString(R.string.msg_ok)
                )
                return
            }
            OrderStep1ValidateError.TOO_EARLY -> {
                alertDialog(
                    title = getString(R.string.msg_error),
                    message = getString(R.string.time_picking_too_early),
                    positiveBtnLabel = getString(R.string.msg_ok)
                )
                return
            }
            else -> {
            }
        }
        orderStep1ViewModel.setDeliveryTime(h, m)
    }


    /**
     * All three observers use viewLifecycleOwner, so they stop with the fragment's view;
     * observeNonNull passes only non-null values.
     */
    private fun bindViewModel() {

        basketViewModel.basketScreenItems.observeNonNull(viewLifecycleOwner) {
            requireView().priceBottom.text = it.price.formatPriceWithCurrency()

            // The discount row shows only for a discount strictly above zero; zero or a negative
            // value hides it.
            if (it.discount > BigDecimal.ZERO) {
                requireView().discountGroup.visibility = VISIBLE
                requireView().orderDiscount.text = it.discount.formatPriceWithCurrency()
            } else {
                requireView().discountGroup.visibility = GONE
            }
        }

        orderStep1ViewModel.orderData.observeNonNull(viewLifecycleOwner) {

            // Any type other than DELIVERY gets the takeout labels, the restaurant address and the
            // takeout title.
            if (it.deliveryType == DeliveryType.DELIVERY) {
                requireView().deliveryFastest.text = getString(R.string.order_faster_del)
                requireView().addressHeader.text = getString(R.string.order_adress_label)
                requireView().deliveryNotes.hint = getString(R.string.order_notes)

                // The apartment part is added only when it is neither null nor blank. Street
                // "Long", house "5", apartment "12", city "Town" gives "Long 5/12, Town"; a blank
                // apartment gives "Long 5, Town". With no address the previous text stays.
                it.address?.let { adr ->

                    val part = adr.apartNumber.let{
                        if(!it.isNullOrBlank()){
                            "/${adr.apartNumber}"
                        }else{
                            ""
                        }
                    }

                    requireView().address.text =
                        """${adr.street} ${adr.houseNumber}$part, ${adr.city}"""

                }
                requireView().title.text = getString(R.string.order_step_one_delivery)
            } else {
                requireView().deliveryFastest.text = getString(R.string.order_faster_takeout)
                requireView().addressHeader.text = getString(R.string.order_adress_takeout_label)
                requireView().deliveryNotes.hint = getString(R.string.order_notes_takeout)

                // Restaurant name on the first line, then street and number, postal code and city
                // on the second; a null restaurant leaves the text unchanged.
                it.restaurant?.let { rest ->
                    requireView().address.text =
                        "${rest.name}\n${rest.addressStreet} ${rest.addressStreetNo}, ${rest.addressPostalCode} ${rest.addressCity}"
                }
                requireView().title.text = getString(R.string.order_step_one_takeout)
            }


            // The checkbox and header appear only when invoice fields are allowed, and the company
            // fields only when invoice is also set.
            if (it.showInvoiceFields) {
                requireView().invoiceGroup.visibility = if (it.invoice) VISIBLE else GONE
                requireView().invoiceHeader.visibility = VISIBLE
                requireView().wantInvoice.visibility = VISIBLE
                requireView().wantInvoice.isChecked = it.invoice
                requireView().wantInvoice.jumpDrawablesToCurrentState()
            } else {
                requireView().invoiceGroup.visibility = GONE
                requireView().invoiceHeader.visibility = GONE
                requireView().wantInvoice.visibility = GONE
            }

            // Name and tax ID are overwritten on every emission, even while focused, and a missing
            // invoiceData empties them; street, postal code and city are never set here.
            requireView().companyName.setText(it.invoiceData?.companyName ?: "")
            requireView().companyNip.setText(it.invoiceData?.taxid ?: "")

            // A null deliveryTime means the fastest option; the hour button then shows its plain
            // label and the change-hour button is hidden.
            if (it.deliveryTime == null) {
                requireView().deliveryFastest.isChecked = true
                requireView().deliveryFastest.jumpDrawablesToCurrentState()
                requireView().deliveryHour.isChecked = false

                if (orderStep1ViewModel.getCurrentDeliveryType() == DeliveryType.DELIVERY) {
                    requireView().deliveryHour.text = getString(R.string.order_hour)
                } else {
                    requireView().deliveryHour.text = getString(R.string.order_hour_takeout)
                }
                requireView().changeOrderDeliveryHour.isVisible = false
            } else {
                requireView().deliveryFastest.isChecked = false
                requireView().deliveryHour.isChecked = true
                requireView().deliveryHour.jumpDrawablesToCurrentState()
                // The label gets the time appended with a zero-padded minute, so the pair (9, 5)
                // shows as the label followed by ": 9:05".
                requireView().deliveryHour.text = String.format(
                    getString(if (orderStep1ViewModel.getCurrentDeliveryType() == DeliveryType.DELIVERY) R.string.order_hour else R.string.order_hour_takeout) + ": %d:%02d", it.deliveryTime.first,
                    it.deliveryTime.second
                )
                requireView().changeOrderDeliveryHour.isVisible = true

            }


            // Overwrites the notes field on every emission unless it has focus, so text being typed
            // is kept. The focus listener stores edits when the field loses focus.
            if (!requireView().deliveryNotes.hasFocus())
                requireView().deliveryNotes.setText(it.deliveryNotes)
        }


        // Errors from the basket view model are shown as an error dialog.
        basketViewModel.errorEvent.observeNonNull(viewLifecycleOwner) { ex ->
            showErrorDialog(ex)
        }
    }
}
