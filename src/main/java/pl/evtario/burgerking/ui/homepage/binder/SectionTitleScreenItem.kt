/*
 * Carries one section heading's text, whether its navigation button shows, and the nullable
 * category it opens.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

class SectionTitleScreenItem(
    val name : String,
    val navigationEnable : Boolean,
    val category: Category?
) : HomepageScreenItems
