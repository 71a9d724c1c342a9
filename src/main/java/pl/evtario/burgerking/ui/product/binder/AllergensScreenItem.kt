/*
 * Carries allergen names as an item accepted wherever homepage screen items are.
 */
package pl.evtario.burgerking.ui.product.binder

import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

open class AllergensScreenItem(val names:ArrayList<String>) : HomepageScreenItems {
}
