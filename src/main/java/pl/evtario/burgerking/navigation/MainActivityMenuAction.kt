/*
 * Opens the menu category list, choosing the route by which activity calls it. In MainActivity the
 * back stack is first cut to homepageFragment, so the list sits directly above home. The global
 * action then pushes CategoryListFragment with showDefaultMenu. Any other activity is replaced by
 * MainActivity, which carries the category-list screen name.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.menu.CategoryListFragmentDirections

class MainActivityMenuAction(
    val showDefaultMenu: Boolean = false
): NavigationAction {
    override fun execute(activity: Activity) {

        if (activity is MainActivity) {

            activity.findNavController(R.id.nav_host_fragment).popBackStack(
                R.id.homepageFragment, false
            )
            val action = CategoryListFragmentDirections.actionGlobalCategoryListFragment(showDefaultMenu)
            activity.findNavController(R.id.nav_host_fragment)
                .navigate(action)

        } else {

            // Przejście do CategoryListFragment z innej aktywności
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra(
                    MainActivity.FRAGMENT_ON_START,
                    activity.getString(R.string.screen_name_category_list)
                )
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
