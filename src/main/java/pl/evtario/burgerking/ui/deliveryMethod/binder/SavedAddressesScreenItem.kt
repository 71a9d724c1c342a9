package pl.evtario.burgerking.ui.deliveryMethod.binder

/**
 * A saved address row; SavedAddressesBinder shows its name.
 */
data class SavedAddressesScreenItem(val name: String)
