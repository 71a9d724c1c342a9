/*
 * Brings up the coupon list from any activity. Inside MainActivity it navigates that activity's
 * nav host directly. From any other activity it starts MainActivity with a screen-name extra
 * naming the fragment to open, then finishes the caller.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import android.content.Intent
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.coupon.CouponListFragmentDirections
import pl.evtario.burgerking.ui.main.MainActivity

/**
 * introActivityFlag reaches the fragment only in the MainActivity branch; the intent path does not
 * carry it.
 */
class MainActivityCouponListAction(
    val introActivityFlag: Boolean = false
): NavigationAction {
    override fun execute(activity: Activity) {

        if (activity is MainActivity) {
            val action = CouponListFragmentDirections.actionGlobalCouponListFragment(introActivityFlag)
            activity.findNavController(R.id.nav_host_fragment)
                .navigate(action)
        } else {
            // Przejście do CouponListFragment z innej aktywności
            val intent = Intent(activity, MainActivity::class.java).apply {
                putExtra(
                    MainActivity.FRAGMENT_ON_START,
                    activity.getString(R.string.screen_name_coupon_list)
                )
            }
            activity.startActivity(intent)
            activity.finish()
        }

    }
}
