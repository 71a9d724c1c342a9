/*
 * Banner row data: the promotion pages shown in the pager and the delivery type shown beside them.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class ViewPagerBannerScreenItemScreenItem(
    val pagePromotionsItem: List<PageBannerScreenItem>,
    val deliveryType: DeliveryType,
) : HomepageScreenItems
