/*
 * Cuts the back stack to homepageFragment, then opens the category list with showDefaultMenu.
 * There is no activity check, so the caller must host R.id.nav_host_fragment or findNavController
 * throws.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.menu.CategoryListFragmentDirections

class MenuAction(
    val showDefaultMenu: Boolean = false
): NavigationAction {
    override fun execute(activity: Activity) {

        activity.findNavController(R.id.nav_host_fragment).popBackStack(
            R.id.homepageFragment, false
        )
        val action = CategoryListFragmentDirections.actionGlobalCategoryListFragment(showDefaultMenu)
        activity.findNavController(R.id.nav_host_fragment)
            .navigate(action)
    }
}
