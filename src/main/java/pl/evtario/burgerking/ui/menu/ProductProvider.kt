/*
 * Common contract for list items that carry a product, letting callers such as the analytics
 * mapping read it from any item.
 */
package pl.evtario.burgerking.ui.menu

import pl.evtario.burgerking.api.ProductObject

interface ProductProvider {
    val product: ProductObject
}
