/*
 * Pairs a condiment product with how many of it are selected.
 */
package pl.evtario.burgerking.ui.product

import pl.evtario.burgerking.api.ProductObject

data class CheckboxCondiment(val product : ProductObject,val quantity:Int)
