/*
 * Shows the home page as one vertical RecyclerView whose rows are drawn by a typed adapter with
 * one binder per row kind. Row clicks come back to the handlers here, which either pass a
 * navigation action to the injected navigator or ask the view model to open a category. On view
 * creation the list is wired first, then the view model is told to fetch data and is observed: the
 * loading flag toggles the loading layout, item lists go to the adapter with animations, and error
 * events open an error dialog. Observers use the view lifecycle owner, so they stop when the view
 * is destroyed.
 */
package pl.evtario.burgerking.ui.homepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hftopto.genericadapter.GenericTypedAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.Banner
import pl.evtario.burgerking.api.BannerAction
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.Coupon
import pl.evtario.burgerking.navigation.CouponDetailAction
import pl.evtario.burgerking.navigation.CouponListAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.navigation.PromoListAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketView
import pl.evtario.burgerking.ui.homepage.binder.CategoriesBinder
import pl.evtario.burgerking.ui.homepage.binder.CouponListBinder
import pl.evtario.burgerking.ui.homepage.binder.DeliveryMethodBinder
import pl.evtario.burgerking.ui.homepage.binder.FullWidthProductItemBinder
import pl.evtario.burgerking.ui.homepage.binder.ProductScreenItem
import pl.evtario.burgerking.ui.homepage.binder.PromotionsBinder
import pl.evtario.burgerking.ui.homepage.binder.SectionTitleBinder
import pl.evtario.burgerking.ui.homepage.binder.ViewPagerBannerBinder
import pl.evtario.burgerking.ui.homepage.binder.screen_items.HomepageScreenItems
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog
import timber.log.Timber

class HomepageFragment : BaseMainFragment(R.layout.fragment_homepage) {
    override val screenNameResId: Int = R.string.screen_name_homepage
    private val viewModel: HomepageViewModel by viewModel()
    private val customNavigator: CustomNavigator by inject()


    /**
     * Built once per fragment instance, so the same adapter and its data are attached again if the
     * view is recreated. Each binder gets references to the handlers below, and both the banner
     * pager and the delivery row share changeDeliveryOnClick.
     */
    private var homepageAdapter = GenericTypedAdapter<HomepageScreenItems>(
        ViewPagerBannerBinder(::viewPagerItemOnClick, ::changeDeliveryOnClick),
        DeliveryMethodBinder(::changeDeliveryOnClick),
        SectionTitleBinder(::onCategoriesItemClick),
        CategoriesBinder(::onProductClick, ::onCategoriesItemClick),
        FullWidthProductItemBinder(::onFullWidthProductClick),
        PromotionsBinder(::onPromotionClick, ::onShowAllPromotionsClick),
        CouponListBinder(::onCouponClick, ::onShowAllCouponsClick)

    )

    /**
     * The position is ignored; only the coupon is passed to the detail action.
     */
    private fun onCouponClick(coupon: Coupon, position: Int) {
        customNavigator.execute(CouponDetailAction(coupon))
    }

    private fun onShowAllCouponsClick() {
        customNavigator.execute(CouponListAction())
    }

    private fun onShowAllPromotionsClick() {
        customNavigator.execute(PromoListAction())
    }


    private fun onCategoriesItemClick(category: Category) {
        viewModel.openCategory(category)
    }

    /**
     * Dispatches on the banner's action type. Category banners go through the view model using the
     * id taken from the URL. Product banners open details tagged with the PROMOTIONS source. Web
     * banners hand the URL to an external viewer through ACTION_VIEW. A null URL or any other
     * action type does nothing.
     */
    private fun onPromotionClick(item: Banner) {
        Timber.d("banner clicked: $item")
        when (item.actionType) {
            BannerAction.CATEGORY -> viewModel.openByCategoryId(item.categoryIdFromUrl)
            BannerAction.PRODUCT -> {
                customNavigator.execute(
                    ProductDetailsAction(
                        item.productIdFromUrl,
                        sourceForAnalytics = AddToBasketSource.PROMOTIONS
                    )
                )
            }
            BannerAction.WEB -> {
                item.url?.let {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(i)
                }
            }
            else -> {}
        }
    }

    /**
     * This handler and the two below all open product details with the HOME source; they differ
     * only in whether they get a screen item or a bare id.
     */
    private fun onProductClick(product: ProductScreenItem) {
        customNavigator.execute(
            ProductDetailsAction(
                product.id,
                sourceForAnalytics = AddToBasketSource.HOME
            )
        )
    }

    private fun onFullWidthProductClick(productId: Int) {
        customNavigator.execute(
            ProductDetailsAction(
                productId,
                sourceForAnalytics = AddToBasketSource.HOME
            )
        )
    }

    private fun viewPagerItemOnClick(productId: Int) {
        customNavigator.execute(
            ProductDetailsAction(
                productId,
                sourceForAnalytics = AddToBasketSource.HOME
            )
        )
    }

    private fun changeDeliveryOnClick() {
        customNavigator.execute(DeliveryMethodAction())
    }


    /**
     * handleViews runs first so the list has its layout manager and adapter before the observers
     * start delivering items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }


    /**
     * fetchData runs on every view creation, so coming back to this screen with a new view starts
     * a fresh fetch.
     */
    private fun bindViewModel() = with(viewModel) {
        fetchData()

        // The loading layout is looked up again on each change of the flag.
        inProgress.observeNonNull(viewLifecycleOwner) { inProgress ->
            requireView().findViewById<LoadingLayout>(R.id.loading).setLoading(inProgress)
        }
        homepageScreenItems.observeNonNull(viewLifecycleOwner) { homepageAdapter.setDataWithAnimations(it) }
        // The qualified this is needed because inside with(viewModel) a plain this refers to the
        // view model.
        errorEvent.observeNonNull(viewLifecycleOwner) { this@HomepageFragment.showErrorDialog(it) }
    }

    private fun handleViews() {

        // The basket view is handed the separate shadow view from the same layout.
        requireView().findViewById<BasketView>(R.id.basketView).setShadowView(
            requireView().findViewById(R.id.basketShadow)
        )
        // The list is vertical and not reversed, so rows appear top to bottom in the order the
        // view model emits them.
        requireView().findViewById<RecyclerView>(R.id.homepageRecycler).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.homepageRecycler).adapter = homepageAdapter
    }


    companion object {
        /**
         * A compile-time constant holding the class name, readable without an instance.
         */
        const val TAG = "HomepageFragment"
    }
}
