/*
 * Immutable data for one homepage banner entry, usable wherever a HomepageScreenItems value is
 * expected, with value equality over all seven fields.
 */
package pl.evtario.burgerking.ui.homepage.binder

import java.math.BigDecimal

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class PageBannerScreenItem(val name: String,
                                val price: BigDecimal,
                                val id: Int,
                                val img: String?,
                                val offerName: String,
                                val priority: Int,
                                val bgColor: Int) : HomepageScreenItems {
}
