/*
 * Holds observable state shared between product screens: an error message for a product missing
 * from the menu and a delivery-type selection flag.
 */
package pl.evtario.burgerking.ui.product

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import pl.evtario.util.AndroidResources

class ProductSharedViewModel(private val androidResources: AndroidResources) : ViewModel() {
    val cantFindProductInMenu = MutableLiveData<String>()
    val deliveryTypeSelected = MutableLiveData<Boolean>()

    fun setProductError(msg:String) {
      cantFindProductInMenu.value = msg
    }

    fun clearError() {
        // Clears by posting an empty string, not null, so observers must treat an empty message as
        // no error.
        cantFindProductInMenu.value = ""
    }


    fun setDeliveryTypeSelected(isSelected:Boolean) {
       deliveryTypeSelected.value = isSelected
    }

    fun clearDeliveryTypeSelected() {
        deliveryTypeSelected.value = false
    }

}
