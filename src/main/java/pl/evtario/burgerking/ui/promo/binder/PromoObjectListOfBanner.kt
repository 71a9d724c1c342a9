/*
 * Promo screen entry that holds a list of banners, with span 2.
 */
package pl.evtario.burgerking.ui.promo.binder

import pl.evtario.burgerking.api.Banner

class PromoObjectListOfBanner(
    var list: List<Banner>
) : PromoScreenItems {
    override val span = 2
}
