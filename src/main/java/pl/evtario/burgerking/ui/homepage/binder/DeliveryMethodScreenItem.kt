/*
 * Holds a delivery type and a colour resource id, not a resolved colour, for the background.
 */
package pl.evtario.burgerking.ui.homepage.binder

import androidx.annotation.ColorRes

import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class DeliveryMethodScreenItem(
    val deliveryType: DeliveryType, @ColorRes val background: Int
) : HomepageScreenItems
