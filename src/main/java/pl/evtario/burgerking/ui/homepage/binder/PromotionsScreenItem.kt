/*
 * Homepage entry holding a section title and its list of promotions.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

class PromotionsScreenItem(val title: String, val promotions: List<PromotionScreenItem>) : HomepageScreenItems
