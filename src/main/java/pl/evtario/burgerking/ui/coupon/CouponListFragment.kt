/*
 * Shows the coupon list as a two-column grid and reacts to several view models.
 * CouponListViewModel supplies the coupons, the loading state and load errors, and its LiveData is
 * observed with the view lifecycle. Tapping a coupon logs the tap and its position to analytics,
 * then navigates to the coupon detail. Messages from the shared product view model appear in the
 * same error dialog and are then cleared. A navigation argument can keep the basket view hidden.
 */
package pl.evtario.burgerking.ui.coupon

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.fragment_coupon_list.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.navigation.CouponDetailAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryListFragmentArgs
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class CouponListFragment : BaseMainFragment(R.layout.fragment_coupon_list) {

    companion object {
        const val TAG = "CouponListFragment"
    }

    override val screenNameResId = R.string.screen_name_coupon_list

    private val viewModel by viewModel<CouponListViewModel>()

    val args: HistoryListFragmentArgs by navArgs()

    private val customNavigator by inject<CustomNavigator>()

    private val productSharedViewModel by sharedViewModel<ProductSharedViewModel>()

    /**
     * The adapter is built with the fragment, before any view exists, and keeps it across view
     * recreation; the binder calls back with the tapped coupon and its adapter position.
     */
    private val adapter = GenericTypedAdapter(
            CouponBinder(::onCouponClicked)
    )

    /**
     * Analytics is logged before navigating, so the event is recorded even if the detail screen
     * does not open.
     */
    private fun onCouponClicked(coupon: Coupon, position: Int) {
        compoundAnalyticsTracker.viewCoupon(coupon, position)
        customNavigator.execute(CouponDetailAction(coupon))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    private fun handleViews() {
        basketView.setShadowView(basketShadow)
        // Two spans in vertical orientation and not reversed, so coupons fill rows of two from the
        // top.
        recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter


    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, and this code only ever hides the basket, so it never
        // shows it again.
        if (args.introActivityFlag) {
            basketView.isGone = true
        }
    }
    private fun bindViewModel() {

        // The tracker gets the host activity's class name each time the view is created, not only
        // on the first load.
        val className: String = requireActivity().javaClass.name
        compoundAnalyticsTracker.viewCouponsList(className)

        viewModel.inProgress.observeNonNull(viewLifecycleOwner) {
            loading.setLoading(it)
        }

        // An empty or null list shows the "no coupons" title. A failed load never writes items, so
        // the title keeps its layout default.
        viewModel.items.observeNonNull(viewLifecycleOwner) { coupons ->

            noCoupons(coupons.isNullOrEmpty())
            adapter.setDataWithAnimations(coupons)
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)

        }

        productSharedViewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) {
            // Null or blank messages are ignored; after a message is shown, clearError runs so the
            // dialog is not shown again when the view next observes.
            if(!it.isNullOrBlank()) {
                showErrorDialog(it)
                productSharedViewModel.clearError()
            }
        }
    }

    /**
     * The flag is true when there are no coupons to show.
     */
    private fun noCoupons(isVisible: Boolean) {
        if (isVisible) {
            no_coupon_title.visibility = View.VISIBLE

        } else {
            no_coupon_title.visibility = View.GONE
        }
    }
}
