/*
 * Data for one product tile on the homepage; price defaults to zero when omitted, while name and
 * image may be null.
 */
package pl.evtario.burgerking.ui.homepage.binder

import java.math.BigDecimal

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class ProductScreenItem(val id: Int,
                             val price: BigDecimal = BigDecimal.ZERO,
                             val name: String?,
                             val img: String?,
                             val showLogo: Boolean) : HomepageScreenItems
