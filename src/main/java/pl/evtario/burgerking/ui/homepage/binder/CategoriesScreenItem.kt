/*
 * Holds a category and the product items shown in its row, as one entry of the homepage list.
 */
package pl.evtario.burgerking.ui.homepage.binder

import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems

data class CategoriesScreenItem(
    val category: Category,
    val productsList: List<ProductScreenItem>
) : HomepageScreenItems
