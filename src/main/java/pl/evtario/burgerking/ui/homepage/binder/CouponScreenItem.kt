/*
 * Pairs a coupon with the price, name, HTML description, image string and logo flag that its
 * homepage item carries.
 */
package pl.evtario.burgerking.ui.homepage.binder

import java.math.BigDecimal

import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class CouponScreenItem(
    val coupon: Coupon,
    val price: BigDecimal,
    val name: String,
    val descriptionHtml: String,
    val img: String,
    val showLogo: Boolean
) : HomepageScreenItems
