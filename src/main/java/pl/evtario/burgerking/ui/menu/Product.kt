/*
 * Wraps an API product object as a ProductProvider list item.
 */
package pl.evtario.burgerking.ui.menu

import pl.evtario.burgerking.api.ProductObject

data class Product(override val product: ProductObject): ProductProvider
