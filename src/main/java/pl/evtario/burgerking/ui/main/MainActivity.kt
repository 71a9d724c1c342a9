/*
 * Hosts the main navigation graph and a bottom menu, and routes menu taps, start-up intent extras
 * and back presses to screens through the injected CustomNavigator. onCreate wires the menu so
 * that most tabs first ask MainActivityViewModel.canShowMainScreen and otherwise open
 * DeliveryIntroActivity. It keeps the menu highlight in step with navigation destinations and may
 * jump to a screen named in the FRAGMENT_ON_START extra. Payment results and back presses go to
 * fragments before the activity's own handling, and restaurant repository state is saved whenever
 * instance state is saved.
 */
package pl.evtario.burgerking.ui.main

import android.content.Intent
import android.os.Bundle

import androidx.navigation.findNavController

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.navigation.CouponListAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.HomeAction
import pl.evtario.burgerking.navigation.MenuAction
import pl.evtario.burgerking.navigation.OverflowMenuAction
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.navigation.RestaurantMapAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.base.BaseQuamerioActivity
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.order.OrderStep2Fragment
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.view.BottomMenuView

import timber.log.Timber

class MainActivity : BaseQuamerioActivity(R.layout.activity_main) {

    private val customNavigator: CustomNavigator by inject()
    private val viewModel: MainActivityViewModel by viewModel()
    private lateinit var productSharedViewModel: ProductSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productSharedViewModel = getViewModel()

        // Only the offers tab skips canShowMainScreen; home, products, map and more open the
        // delivery-method screen when it returns false, and an unlisted id does nothing.
        findViewById<BottomMenuView>(R.id.bottomMenu).onClicked = {
            when (it) {
                R.id.homeButton -> {
                    if (viewModel.canShowMainScreen()) customNavigator.execute(HomeAction())
                    else selectDeliveryMethod()
                }
                R.id.offersButton -> customNavigator.execute(PromoListAction())
                R.id.productsButton -> {
                    if (viewModel.canShowMainScreen()) customNavigator.execute(MenuAction())
                    else selectDeliveryMethod()
                }
                R.id.mapButton -> {
                    if (viewModel.canShowMainScreen()) customNavigator.execute(RestaurantMapAction())
                    else selectDeliveryMethod()
                }
                R.id.moreButton -> {
                    if (viewModel.canShowMainScreen()) customNavigator.execute(OverflowMenuAction())
                    else selectDeliveryMethod()
                }
            }
        }

        // Keeps the highlighted tab in step with every navigation, not only with taps: promo and
        // coupon screens mark the coupons tab, category and product screens mark the menu tab, and
        // other destinations leave the highlight unchanged.
        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, navDestination, _ ->
            when (navDestination.id) {
                R.id.promoListFragment, R.id.couponListFragment -> {
                    findViewById<BottomMenuView>(R.id.bottomMenu).setOnCoupons()
                }
                R.id.categoryListFragment, R.id.productDetailsFragment -> {
                    findViewById<BottomMenuView>(R.id.bottomMenu).setOnMenu()
                }
            }
        }

        // The extra is matched first against two literal screen names and then against string
        // resources; a value that matches none of them leaves the graph's start destination
        // showing.
        val screenName = intent.getStringExtra(FRAGMENT_ON_START)
        if (screenName != null) {
            when (screenName) {
                "CouponListFragment" -> customNavigator.execute(CouponListAction())
                "HomepageFragment" -> customNavigator.execute(HomeAction())
                getString(R.string.screen_name_product_details) -> {
                    // Missing extras default to product id 0, fromMenu true and an empty
                    // sub-category list, and the analytics source is PROMOTIONS whatever the
                    // caller passed.
                    val productId = intent.getIntExtra(ProductDetailsAction.PRODUCT_ID, 0)
                    val deliveryTypeCode = intent.getStringExtra(ProductDetailsAction.DELIVERY_TYPE)
                    val fromMenu = intent.getBooleanExtra(ProductDetailsAction.FROM_MENU, true)
                    val subCategoriesFromIntent = intent.getIntegerArrayListExtra(ProductDetailsAction.SUB_CATEGORY_IDS)
                    val addToBasketSource = AddToBasketSource.PROMOTIONS
                    val subCategoryIds = subCategoriesFromIntent?.toList() ?: emptyList()
                    customNavigator.execute(
                        ProductDetailsAction(
                            productId = productId,
                            deliveryType = deliveryTypeCode,
                            sourceForAnalytics = addToBasketSource,
                            subCategoryId = subCategoryIds,
                            fromMenu = fromMenu
                        )
                    )
                }
                getString(R.string.screen_name_coupon_list) -> customNavigator.execute(CouponListAction())
                getString(R.string.screen_name_category_list) -> customNavigator.execute(MenuAction())
            }
        }
    }

    private fun selectDeliveryMethod() {
        val intent = Intent(this, DeliveryIntroActivity::class.java)
        startActivity(intent)
    }

    // przekazanie rezultatu płatności do OrderStep2Fragment
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result reaches the first child of the primary navigation fragment only when that
        // child is an OrderStep2Fragment; otherwise only super handles it.
        val orderStep2Fragment = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.fragments
            ?.first()
            as? OrderStep2Fragment

        orderStep2Fragment?.onPaymentResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back is offered first to the last fragment added directly to the activity, then to the
        // first child of the primary navigation fragment; either can consume it by returning true,
        // and only when neither does the default handling run.
        val fragment = supportFragmentManager.fragments.lastOrNull() as? BaseMainFragment
        if (fragment != null) {
            val handled = fragment.onBackPressed()
            if (handled) {
                Timber.d("back handled by fragment manager fragment")
                return
            }
        }
        val navigationFragment = supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager
            ?.fragments
            ?.first()
            as? BaseMainFragment
        if (navigationFragment != null) {
            val handled = navigationFragment.onBackPressed()
            if (handled) {
                Timber.d("back handled by navigation fragment")
                return
            }
        }
        Timber.d("back handled by activity")
        super.onBackPressed()
    }



    /**
     * Repository state is saved on each instance-state save, for example on rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveRepositoryState()
    }

    private fun saveRepositoryState() {
        viewModel.restaurantRepository.saveState()
    }

    companion object {
        /**
         * Key under which callers put the screen name that onCreate reads.
         */
        val FRAGMENT_ON_START = "ACTION_ON_START"
    }
}
