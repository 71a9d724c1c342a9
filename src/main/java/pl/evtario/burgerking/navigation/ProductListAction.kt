/*
 * Pushes the product list through its generated global action, passing all seven constructor
 * values as arguments in declaration order. There is no back-stack trimming and no activity check.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.menu.ProductListFragmentDirections
import pl.evtario.burgerking.ui.promo.DeliveryFilter

/**
 * Defaults such as categoryId 0, subCategoryId 0 and DeliveryFilter.NONE are forwarded as they
 * are; nothing here checks the IDs.
 */
class ProductListAction(
    private val categoryId: Int = 0,
    private val subCategoryId: Int = 0,
    private val showDefaultMenu: Boolean = false,
    private val showFilters: Boolean = false,
    private val forceFilter: DeliveryFilter = DeliveryFilter.NONE,
    private val fromMenu: Boolean = true,
    private val showInBothMenus: Boolean = false
): NavigationAction {
    override fun execute(activity: Activity) {

            activity.findNavController(R.id.nav_host_fragment).navigate(
                ProductListFragmentDirections.actionGlobalProductListFragment(
                    categoryId,
                    subCategoryId,
                    showDefaultMenu,
                    showFilters,
                    forceFilter,
                    fromMenu,
                    showInBothMenus
                )
            )
    }
}
