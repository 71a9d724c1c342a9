/*
 * Hosts the delivery-intro screen, may jump straight to the coupon list at start, and passes back
 * presses down through its fragments before the activity. A press goes first to the last fragment
 * in the manager, then to the first child of the primary navigation fragment, and the default back
 * action runs only when neither returns true.
 */
package pl.evtario.burgerking.ui.deliveryIntro

import android.os.Bundle
import org.koin.android.ext.android.inject
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CouponListAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseActivity
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.main.MainActivity
import timber.log.Timber

class DeliveryIntroActivity : BaseActivity(R.layout.activity_chose_delivery) {

  private val customNavigator by inject<CustomNavigator>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Only the exact value "CouponListFragment" starts navigation; a missing extra or any other
    // value leaves the screen as it is.
    intent.getStringExtra(MainActivity.FRAGMENT_ON_START)?.let { target ->
      when (target) {
        "CouponListFragment" -> {
          customNavigator.execute(CouponListAction())
        }
        else -> {}
      }
    }
  }

  override fun onBackPressed() {
    val fm = supportFragmentManager
    // The safe cast gives null when the top fragment is not a BaseMainFragment, so comparing with
    // true sends that case to the fallback branch.
    val fragmentListener = fm.fragments.lastOrNull() as? BaseMainFragment

    if (fragmentListener?.onBackPressed() == true) {
      // handled by the fragment listener
      Timber.d("back handled by fragment manager fragment")
    } else {
      // otherwise let the navigation fragment's first child try, then fall back to the activity
      (fm.primaryNavigationFragment?.childFragmentManager?.fragments?.first() as? BaseMainFragment)?.let {
        if (it.onBackPressed()) {
          Timber.d("back handled by navigation fragment")
        } else {
          Timber.d("back handled by activity")
          super.onBackPressed()
        }
      } ?: kotlin.run {
        Timber.d("back handled by activity")
        super.onBackPressed()
      }
    }
  }
}
