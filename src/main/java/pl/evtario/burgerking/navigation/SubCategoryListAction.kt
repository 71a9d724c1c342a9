/*
 * Opens the subcategory list for a category through a global action reached from the product
 * list's generated directions.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.menu.ProductListFragmentDirections

class SubCategoryListAction(
    private val categoryId: Int,
    private val showDefaultMenu: Boolean = false,
    private val fromMenu: Boolean = true
) : NavigationAction {
    override fun execute(activity: Activity) {
        // No back-stack pop comes before this call; fromMenu defaults to true and showDefaultMenu
        // defaults to false.
        activity.findNavController(R.id.nav_host_fragment).navigate(
            ProductListFragmentDirections.actionGlobalSubCategoryListFragment(
                categoryId,
                showDefaultMenu,
                fromMenu
            )
        )
    }
}
