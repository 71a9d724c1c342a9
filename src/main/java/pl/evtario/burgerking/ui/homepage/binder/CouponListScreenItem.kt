/*
 * Wraps a list of coupon items as a single homepage screen item.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class CouponListScreenItem(
    val couponList: List<CouponScreenItem>
) : HomepageScreenItems
