/*
 * Shows a two-column grid of promo categories, banners and products, with a delivery/takeout
 * toggle that filters what the view model publishes. Navigation arguments configure the view
 * model; the view model's screen items feed a typed adapter whose binders report clicks back here.
 * A click on a category or banner goes straight to the navigator or view model. A product click
 * first needs a signed-in user or a MainActivity host, then a chosen restaurant; otherwise it
 * sends the user to the delivery-method screen and opens the product once the shared view model
 * reports a selected delivery type.
 */
package pl.evtario.burgerking.ui.promo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RadioGroup

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hftopto.genericadapter.GenericTypedAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.Banner
import pl.evtario.burgerking.api.BannerAction
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketView
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.menu.OpenLoginForResult
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.binder.BannerListBinder
import pl.evtario.burgerking.ui.promo.binder.PromoCategory
import pl.evtario.burgerking.ui.promo.binder.PromoCategoryBinder
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.PromoProductBinder
import pl.evtario.burgerking.ui.promo.binder.PromoScreenItems
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

import timber.log.Timber

class PromoListFragment :
    BaseMainFragment(R.layout.fragment_promo_list) {

    /**
     * The delegate is lazy, so the nav args passed as constructor parameters are read only on
     * first access, when the arguments bundle is attached.
     */
    private val viewModel by viewModel<PromoListViewModel> {
        parametersOf(args.showDefaultMenu, args.forceFilter)
    }

    private val productSharedViewModel by sharedViewModel<ProductSharedViewModel>()

    private val customNavigator by inject<CustomNavigator>()

    /**
     * The adapter lives as long as the fragment, not the view, which is why onDestroyView detaches
     * it from the RecyclerView; each binder gets its click handler as a function reference.
     */
    private val adapter = GenericTypedAdapter<PromoScreenItems>(
        PromoCategoryBinder(::onSubCategoryClicked),
        BannerListBinder(::onPromotionClick),
        PromoProductBinder(::onProductClick)
    )

    val args by navArgs<PromoListFragmentArgs>()

    override val screenNameResId: Int
        get() = R.string.screen_name_promo_list

    private fun onSubCategoryClicked(subCategory: PromoCategory) {

        // The view model's current filter is passed on, so the product list opens with the same
        // delivery/takeout choice as the radio group here.
        customNavigator.execute(
            ProductListAction(
                subCategoryId = subCategory.category.id,
                showDefaultMenu = args.showDefaultMenu,
                showFilters = true,
                forceFilter = viewModel.currentFilter,
                fromMenu = false
            )
        )

    }

    private fun onPromotionClick(item: Banner) {
        // Product banners open details with the default empty subcategory list and no delivery
        // type; web banners with a null url do nothing.
        when (item.actionType) {
            BannerAction.PRODUCT -> openProductDetails(
                item.productIdFromUrl,
                sourceForAnalytics = AddToBasketSource.PROMOTIONS
            )

            BannerAction.CATEGORY -> viewModel.openByCategoryId(item.categoryIdFromUrl)
            BannerAction.WEB -> {
                item.url?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                }
            }
            BannerAction.NONE -> Unit
        }
    }

    private fun onProductClick(product: PromoProduct) {
        // A product without a subcategory list is passed an empty list.
        openProductDetails(
            product.product.id,
            product.product.subCategoryId.orEmpty(),
            AddToBasketSource.PROMOTIONS,
            product.deliveryType
        )
    }



    /**
     * Assigned in onCreate; the not-logged-in branch of openProductDetails reads it, so it must
     * not run before that.
     */
    lateinit var openLoginForResult: OpenLoginForResult


    fun openProductDetails(
        productId: Int,
        productSubCategories: List<Int> = listOf(),
        sourceForAnalytics: AddToBasketSource = AddToBasketSource.MENU,
        promoProductDeliveryType: DeliveryType? = null
    ) {
        // The login check is skipped when the host activity is MainActivity; with a restaurant set
        // and no forced delivery-method screen, details open at once.
        if (viewModel.isLoggedIn() || requireActivity() is MainActivity) {
            if (viewModel.currentRestaurant != null && !viewModel.forceShowDeliveryMethod) {
                viewModel.openProductDetailsForCurrentMenu(
                    productId,
                    productSubCategories,
                    sourceForAnalytics,
                    promoProductDeliveryType
                )
            } else {
                // The delivery-type value is reset before the observer below is attached, so only
                // a selection made on the delivery-method screen can open the product.
                viewModel.forceDeliveryMethod = true
                productSharedViewModel.clearDeliveryTypeSelected()
                customNavigator.execute(
                    DeliveryMethodAction(
                        introActivityFlag = true,
                        openMenuAfterChoose = false,
                        forceFilter = args.forceFilter
                    )
                )
                // All earlier observers for this view owner are dropped first; without this, each
                // product click would add another observer and one selection would open several
                // products.
                productSharedViewModel.deliveryTypeSelected.removeObservers(viewLifecycleOwner)
                productSharedViewModel.deliveryTypeSelected.observeNonNull(viewLifecycleOwner) {
                    // The restaurant and forced-screen conditions are checked again, because
                    // choosing a delivery type alone does not guarantee the menu can be opened.
                    if (it == true && viewModel.currentRestaurant != null && !viewModel.forceShowDeliveryMethod) {
                        viewModel.openProductDetailsForCurrentMenu(
                            productId,
                            productSubCategories,
                            sourceForAnalytics,
                            promoProductDeliveryType
                        )
                    }
                }
            }
        } else {
            // The block waits until the fragment is resumed, then suspends on the login flow; a
            // false or null result ends it with nothing opened.
            lifecycleScope.launchWhenResumed {
                if (openLoginForResult.invoke() == true) {
                    if (viewModel.currentRestaurant != null && !viewModel.forceShowDeliveryMethod) {
                        viewModel.openProductDetailsForCurrentMenu(
                            productId,
                            productSubCategories,
                            sourceForAnalytics,
                            promoProductDeliveryType
                        )
                    } else {
                        // Runs the same delivery-method path as the logged-in branch, posted to
                        // the current thread's looper so it executes after this coroutine step
                        // instead of inside it.
                        Handler().post {
                            viewModel.forceDeliveryMethod = true
                            productSharedViewModel.clearDeliveryTypeSelected()
                            customNavigator.execute(
                                DeliveryMethodAction(
                                    introActivityFlag = true,
                                    openMenuAfterChoose = false,
                                    forceFilter = args.forceFilter
                                )
                            )
                            productSharedViewModel.deliveryTypeSelected.removeObservers(viewLifecycleOwner)
                            productSharedViewModel.deliveryTypeSelected.observeNonNull(viewLifecycleOwner) {
                                if (it == true && viewModel.currentRestaurant != null && !viewModel.forceShowDeliveryMethod) {
                                    viewModel.openProductDetailsForCurrentMenu(
                                        productId,
                                        productSubCategories,
                                        sourceForAnalytics,
                                        promoProductDeliveryType
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here from the fragment itself, before any click can reach openProductDetails.
        openLoginForResult = OpenLoginForResult(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter stops the long-lived adapter field and the destroyed RecyclerView
        // from referencing each other.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = null
    }

    private fun handleViews() {
        Timber.e("showDefaultMenu PromoListFragment " + args.showDefaultMenu)
        val basketView = requireView().findViewById<BasketView>(R.id.basketView)
        val basketShadow = requireView().findViewById<View>(R.id.basketShadow)
        basketView.setShadowView(basketShadow)
        // With the default menu shown, the basket view is hidden, though its shadow view is still
        // attached above.
        if (args.showDefaultMenu) {
            requireView().findViewById<BasketView>(R.id.basketView).isVisible = false
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // Each row has two spans and every item reports its own span: an item with span 2
            // takes the full row, while two items with span 1 share a row.
            layoutManager = GridLayoutManager(this@PromoListFragment.context, 2, RecyclerView.VERTICAL, false).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the adapter's current data, so spans follow whatever list the
                        // screenItems observer last set.
                        return this@PromoListFragment.adapter.data[position].span
                    }
                })
            }
            adapter = this@PromoListFragment.adapter

        }
        // The listener is attached before the initial check below, so that check fires it when it
        // changes the selection and the first filter is applied through the same path as a user
        // tap.
        requireView().findViewById<RadioGroup>(R.id.deliveryTypeGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    com.burgerkingpl.R.id.delivery -> {
                        // The filter is stored on the view model before re-sorting, and category
                        // clicks reuse it.
                        viewModel.currentFilter = DeliveryFilter.DELIVERY
                        viewModel.applySortAndFilter()
                    }
                    R.id.takeOut -> {
                        viewModel.currentFilter = DeliveryFilter.TAKEOUT
                        viewModel.applySortAndFilter()
                    }
                }
            }
        // Only DELIVERY preselects the delivery button; any other value, null included, selects
        // takeout.
        when (viewModel.deliveryType) {
            DeliveryType.DELIVERY -> {
                requireView().findViewById<RadioGroup>(R.id.deliveryTypeGroup)
                    .check(com.burgerkingpl.R.id.delivery)
            }
            else -> {
                requireView().findViewById<RadioGroup>(R.id.deliveryTypeGroup)
                    .check(R.id.takeOut)
            }
        }
    }


    private fun bindViewModel() {
        viewModel.inProgress.observeNonNull(viewLifecycleOwner) { inProgress ->
            requireView().findViewById<LoadingLayout>(R.id.loading).setLoading(inProgress)
        }
        // Each emission replaces the adapter's whole list, animating the differences.
        viewModel.screenItems.observeNonNull(viewLifecycleOwner) { items ->
            adapter.setDataWithAnimations(items)
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { errorMessage ->
            showErrorDialog(errorMessage)
        }
        // Null or blank messages are ignored. After a message is shown it is cleared in the shared
        // view model, so an observer attached later does not receive the same text again.
        productSharedViewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) { text ->
            if (!text.isNullOrBlank()) {
                showErrorDialog(text)
                productSharedViewModel.clearError()
            }
        }
    }
}
