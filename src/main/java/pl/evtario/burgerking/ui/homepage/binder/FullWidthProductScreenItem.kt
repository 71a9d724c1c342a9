/*
 * Holds a product's id, price, name and optional image; a null img makes the binder clear the
 * image view.
 */
package pl.evtario.burgerking.ui.homepage.binder

import java.math.BigDecimal

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class FullWidthProductScreenItem(
    val id: Int,
    val price: BigDecimal,
    val name: String,
    val img: String?
) : HomepageScreenItems
