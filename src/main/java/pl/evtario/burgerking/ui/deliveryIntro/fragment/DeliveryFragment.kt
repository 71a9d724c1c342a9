/*
 * Lets the user choose a delivery address, either by typing a query or by tapping the field to
 * look one up from the device location. Each keystroke sends the query to DeliveryViewModel, and
 * the matching addresses come back through LiveData into a hint list. Tapping a hint fills the
 * field and asks the view model for a restaurant serving that address. All screen state (hints,
 * loading indicators, errors, the start button, a restored last address) is driven by observers
 * registered in bindViewModel. Whenever the code writes the address text itself, it detaches the
 * text watcher first so that no search is triggered.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.fragment_delivery.*
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.ApiAddress
import pl.evtario.burgerking.ext.getLocation
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.deliveryIntro.binders.AddressBinder
import pl.evtario.burgerking.ui.deliveryIntro.view_model.DeliveryViewModel
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class DeliveryFragment : BaseInfoFragment(R.layout.fragment_delivery) {

    override val screenNameResId: Int = R.string.screen_name_delivery

    private val viewModel: DeliveryViewModel by lazy {
        getViewModel<DeliveryViewModel>()
    }

    private val customNavigator: CustomNavigator by lazy {
        getKoin().get<CustomNavigator>()
    }

    /**
     * Any edit, even to an address that was already chosen, starts a new search and disables the
     * start button until canGoToNextScreen emits true again.
     */
    private val addressTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
            val query = query.toString()
            viewModel.fetchAddress(query)
            startOrderButton.isEnabled = false
        }
    }

    /**
     * Built when the fragment is constructed, so it outlives recreated views; the binder reports
     * hint taps to onAddressClick.
     */
    private val addressAdapter =
        GenericTypedAdapter<ApiAddress>(AddressBinder(::onAddressClick))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun onAddressClick(clickedAddress: ApiAddress) {
        // Detach the watcher so setting the text doesn't start a new search
        addressEditText.removeTextChangedListener(addressTextWatcher)
        addressEditText.setText(clickedAddress.getDisplayName())
        // Puts the cursor after the inserted address.
        addressEditText.setSelection(addressEditText.getText().length)
        addressEditText.addTextChangedListener(addressTextWatcher)
        hideKeyboard()

        // Clears the previous selection before requesting a restaurant for the new address.
        viewModel.clearCurrentSelection()
        viewModel.getRestaurantForAddress(clickedAddress)

        // isSelected follows whether hints are listed; a pick hides that state, and the next
        // non-empty result list sets it again.
        addressEditText.isSelected = false
    }


    private fun bindViewModel() {
        viewModel.addresses.observeNonNull(viewLifecycleOwner) {
            addressAdapter.setData(it.toMutableList())
            // An empty result list turns the selected state off.
            addressEditText.isSelected = it.isNotEmpty()
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { errorMessage ->
            showErrorDialog(errorMessage)
        }

        viewModel.isLoading.observeNonNull(viewLifecycleOwner) {
            loadingLayout.setLoading(it)
        }

        viewModel.isSearchLoading.observeNonNull(viewLifecycleOwner) {
            searchProgressBar.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        viewModel.canGoToNextScreen.observeNonNull(viewLifecycleOwner) {
            startOrderButton.isEnabled = it
        }

        // Restores a saved address the same way as onAddressClick, with the watcher detached so
        // the restore itself does not start a search.
        viewModel.lastAddress.observeNonNull(viewLifecycleOwner) {
            addressEditText.removeTextChangedListener(addressTextWatcher)
            addressEditText.setText(it.formatDeliveryAddressForEditText())
            addressEditText.addTextChangedListener(addressTextWatcher)
            apartmentNumberEditText.setText(it.apartNumber)
        }
    }

    private fun handleViews() {
        addressEditText.isSelected = false
        addressHintRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        addressHintRecycler.adapter = addressAdapter

        startOrderButton.setOnClickListener {
            // The apartment number is read only at click time and must be set on the view model
            // before startOrder runs.
            viewModel.apartmentNumber = apartmentNumberEditText.text.toString()
            compoundAnalyticsTracker.deliveryClick()

            viewModel.startOrder()
        }

        // Tapping the address field starts a location-based lookup.
        addressEditText.setOnClickListener {
            fetchAddressByGps()
        }

        addressEditText.addTextChangedListener(addressTextWatcher)

        cancelButton.setOnClickListener {
            customNavigator.execute(BackAction())
        }
    }

    private fun fetchAddressByGps() {
        lifecycleScope.launch {
            // Loading covers the suspending location request; if getLocation returns null, nothing
            // is fetched, but loading is still turned off.
            viewModel.isLoading.value = true
            getLocation()?.let { location ->
                viewModel.fetchAddress(location.latitude, location.longitude)
            }
            viewModel.isLoading.value = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard when the view is torn down.
        hideKeyboard()
    }
}
