/*
 * Shows a category's products in a two-column grid with a filter panel and a sort list, driven by
 * a ProductListViewModel built from the navigation arguments. handleViews wires the views and
 * applies the starting delivery filter, and bindViewModel then pushes loading state, items, title,
 * errors and sort options into them. Taps on plain or promo products go through
 * openProductDetails, which may first require a login and a delivery-method choice before the view
 * model opens the details. The grid's scroll state is carried across view destruction and saved
 * state in recyclerViewState.
 */
package pl.evtario.burgerking.ui.menu

import org.koin.core.parameter.DefinitionParameters
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hftopto.genericadapter.GenericTypedAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.ext.toggleVisibility
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.DeliveryMethodAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketView
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.ui.promo.binder.PromoProduct
import pl.evtario.burgerking.ui.promo.binder.PromoProductBinder
import pl.evtario.burgerking.ui.promo.binder.SortBinder
import pl.evtario.burgerking.ui.promo.binder.SortScreenItem
import pl.evtario.burgerking.ui.promo.binder.SortType
import pl.evtario.burgerking.util.multiParametersOf
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

import timber.log.Timber

/**
 * Lets a destructuring declaration on DefinitionParameters reach the sixth value, index 5, typed
 * by the caller.
 */
inline fun <reified T> DefinitionParameters.component6(): T = get(5)

class ProductListFragment :
    BaseMainFragment(R.layout.fragment_product_list)
{
    override val screenNameResId = R.string.screen_name_product_list

    private val customNavigator: CustomNavigator by inject()

    private val args: ProductListFragmentArgs by navArgs()
    // Built lazily so the navigation arguments are read only when first needed; the seven values
    // are passed in this order, and the view model's definition must read them in the same order.
    private val viewModel: ProductListViewModel by lazy {
        getViewModel<ProductListViewModel> {
            multiParametersOf(
                args.categoryId,
                args.subCategoryId,
                args.showDefaultMenu,
                args.showFilters,
                args.forceFilter,
                args.fromMenu,
                args.showInBothMenus
            )
        }
    }
    private val productSharedViewModel: ProductSharedViewModel by lazy {
        // Scoped to the activity, so the delivery-type selection and the product-not-found message
        // are shared with other screens of that activity.
        getSharedViewModel<ProductSharedViewModel>(owner = { ViewModelOwner.from(activity as ViewModelStoreOwner) })
    }
    // Assigned in onCreate, so the login launcher is registered while the fragment is still being
    // created.
    lateinit var openLoginForResult: OpenLoginForResult

    // Layout manager state held from onDestroyView or saved state until the next items arrive;
    // null once restored.
    private var recyclerViewState: Parcelable? = null
    // One adapter handles both item kinds, with each binder claiming its own item class.
    private val adapter: GenericTypedAdapter<Any> = GenericTypedAdapter(
        ProductBinder(::onProductClicked),
        PromoProductBinder(::onPromoProductClicked)
    )
    private var sortAdapter: GenericTypedAdapter<SortScreenItem> = GenericTypedAdapter(
        SortBinder(::onSortItemClick)
    )

    // Records the chosen sort and hides the list, but applySortAndFilter is not called here; the
    // save and reset buttons call it.
    private fun onSortItemClick(sortBy: SortScreenItem) {
        viewModel.currentSort = sortBy.sortType
        requireView().findViewById<RecyclerView>(R.id.sortRecycler).visibility = View.GONE
    }

    private fun onProductClicked(product: ProductObject) {
        openProductDetails(product)
    }

    private fun onPromoProductClicked(promoProduct: PromoProduct) {
        // Promo taps carry the PROMOTIONS analytics source and the promo's delivery type; plain
        // taps use the defaults MENU and null.
        openProductDetails(promoProduct.product, AddToBasketSource.PROMOTIONS, promoProduct.deliveryType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openLoginForResult = OpenLoginForResult(this)
    }

    // Opens a product after up to two detours. A guest outside MainActivity must log in first.
    // When no restaurant is set or forceShowDeliveryMethod is on, the delivery-method screen
    // opens, and details follow only when deliveryTypeSelected reports true with a restaurant set
    // and no forced choice. Example: a logged-in user with currentRestaurant null sees the
    // delivery screen, then the details after choosing.
    fun openProductDetails(product: ProductObject, sourceForAnalytics: AddToBasketSource = AddToBasketSource.MENU, promoProductDeliveryType: DeliveryType? = null) {
        // Outside MainActivity a guest has to log in before the product can be opened
        if (!viewModel.isLoggedIn() && requireActivity() !is MainActivity ) {
            // launchWhenResumed starts the login only while the fragment is resumed, and the
            // coroutine stays suspended until the result arrives.
            lifecycleScope.launchWhenResumed {
                val success = openLoginForResult()
                // A false result leaves the product unopened.
                if (success == true) {
                    if ((viewModel.currentRestaurant == null) || viewModel.forceShowDeliveryMethod) {
                        // Handler() binds to the main looper here, so the navigation runs as a
                        // later message rather than inside the login-result resumption.
                        Handler().post {
                            viewModel.forceDeliveryMethod = true

                            // The selection is cleared before the observer is attached below,
                            // because a LiveData observer receives the current value as soon as it
                            // becomes active.
                            productSharedViewModel.clearDeliveryTypeSelected()
                            customNavigator.execute(
                                DeliveryMethodAction(
                                    introActivityFlag = true,
                                    openMenuAfterChoose = false,
                                    forceFilter = args.forceFilter
                                )
                            )
                            // Removing earlier observers keeps only the last tapped product
                            // pending; without this, every tap would add an observer, and one
                            // selection would open each of those products.
                            productSharedViewModel.deliveryTypeSelected.removeObservers(viewLifecycleOwner)
                            productSharedViewModel.deliveryTypeSelected.observeNonNull(viewLifecycleOwner) { it: Boolean ->
                                if (it && (viewModel.currentRestaurant != null) && !viewModel.forceShowDeliveryMethod) {
                                    viewModel.openProductDetailsForCurrentMenu(
                                        product,
                                        sourceForAnalytics,
                                        promoProductDeliveryType
                                    )
                                }
                            }
                        }
                    } else {
                        // A restaurant is already set and no choice is forced, so the details open
                        // at once.
                        viewModel.openProductDetailsForCurrentMenu(product, sourceForAnalytics, promoProductDeliveryType)
                    }
                }
            }
        } else {
            // Same flow as after login, run directly without a Handler post.
            if ((viewModel.currentRestaurant == null) || viewModel.forceShowDeliveryMethod) {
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
                productSharedViewModel.deliveryTypeSelected.observeNonNull(viewLifecycleOwner) { it: Boolean ->
                    if (it && (viewModel.currentRestaurant != null) && !viewModel.forceShowDeliveryMethod) {
                        viewModel.openProductDetailsForCurrentMenu(
                            product,
                            sourceForAnalytics,
                            promoProductDeliveryType
                        )
                    }
                }
            } else {
                viewModel.openProductDetailsForCurrentMenu(product, sourceForAnalytics, promoProductDeliveryType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The restored position is applied once the first items arrive in bindViewModel.
        if (savedInstanceState != null) {
            recyclerViewState = savedInstanceState.getParcelable(RECYCLER_VIEW_POSITION)
        }

        // handleViews attaches the adapters before bindViewModel's observers can deliver data into
        // them.
        handleViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state is captured while the view still exists so the grid can return to the same
        // position when the view is recreated.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()
        // The fragment-held adapter outlives the view, so detaching it drops the RecyclerView's
        // reference to it.
        recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A position kept from the last destroyed view is saved; otherwise the live list's state
        // is taken while the view exists.
        outState.putParcelable(RECYCLER_VIEW_POSITION, recyclerViewState
            ?: view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    private fun handleViews() {

        Timber.e("showDefaultMenu ProductListFragment ${args.showDefaultMenu}")

        // The basket view gets its shadow view, then the basket is hidden entirely when the
        // default menu is shown.
        val basketView = requireView().findViewById<BasketView>(R.id.basketView)
        val basketShadow = requireView().findViewById<View>(R.id.basketShadow)
        basketView.setShadowView(basketShadow)

        if(args.showDefaultMenu){
            requireView().findViewById<BasketView>(R.id.basketView).visibility = View.GONE
        }

        // The shared adapter is attached each time a view is created, because onDestroyView
        // detaches it.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(this@ProductListFragment.context, 2, RecyclerView.VERTICAL, false)
        }.adapter = adapter

        requireView().findViewById<ImageView>(R.id.filters).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.filtersContainer).toggleVisibility()
        }

        // The filter button appears only when the arguments ask for filters.
        requireView().findViewById<ImageView>(R.id.filters).visibility = if (args.showFilters) View.VISIBLE else View.GONE

        // Any forceFilter other than DELIVERY starts the list as TAKEOUT, and the list is filtered
        // and sorted once when the view is created.
        when (args.forceFilter) {
            DeliveryFilter.DELIVERY -> {
                viewModel.currentFilter = DeliveryFilter.DELIVERY
                viewModel.applySortAndFilter()
            }
            else -> {
                viewModel.currentFilter = DeliveryFilter.TAKEOUT
                viewModel.applySortAndFilter()
            }
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.filtersContainer).visibility = View.GONE
        }

        // Save applies the sort picked in the sort list and closes the panel; the close icon only
        // hides the panel, leaving a picked sort set but not applied.
        requireView().findViewById<TextView>(R.id.saveButton).setOnClickListener {
            viewModel.applySortAndFilter()
            requireView().findViewById<ConstraintLayout>(R.id.filtersContainer).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.resetButton).setOnClickListener {
            // Reset returns sorting to PRIORITY_DESC and leaves the delivery filter unchanged.
            viewModel.currentSort = SortType.PRIORITY_DESC
            viewModel.applySortAndFilter()
            requireView().findViewById<ConstraintLayout>(R.id.filtersContainer).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.currentSortOption).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.sortRecycler).toggleVisibility()
        }

        requireView().findViewById<RecyclerView>(R.id.sortRecycler).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }.adapter = sortAdapter
    }

    private fun bindViewModel() {
        viewModel.inProgress.observeNonNull(viewLifecycleOwner) { loading ->
            requireView().findViewById<LoadingLayout>(R.id.loading).setLoading(loading)
        }

        viewModel.items.observeNonNull(viewLifecycleOwner) { items ->
            adapter.setDataWithAnimations(items)
            // List analytics are sent only for a nonzero categoryId, with the current title and
            // each item's product.
            if (args.categoryId != 0) {
                compoundAnalyticsTracker.viewProductsList(
                    items.map { it.product },
                    viewModel.title.value,
                    args.categoryId
                )
            }
            // The saved position is applied after the data is set, so the layout manager has items
            // to position. It is then dropped so later item updates keep the user's own scroll.
            recyclerViewState?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.onRestoreInstanceState(it)
                recyclerViewState = null
            }
        }

        viewModel.title.observeNonNull(viewLifecycleOwner) { title ->
            requireView().findViewById<TextView>(R.id.title).text = title
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { error ->
            showErrorDialog(error)
        }

        viewModel.sort.observeNonNull(viewLifecycleOwner) {
            sortAdapter.setData(it)
            // The active option's name becomes the label; with no active option the label is
            // empty.
            requireView().findViewById<TextView>(R.id.currentSortOption).text = it.find { it.active }?.name ?: ""
        }

        productSharedViewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) {
            // A null or blank message shows nothing; otherwise the message is shown once and then
            // cleared in the shared view model.
            if (!it.isNullOrBlank()) {
                showErrorDialog(it)
                productSharedViewModel.clearError()
            }
        }
    }

    companion object {
        /**
         * Bundle key for the grid's layout manager state.
         */
        const val RECYCLER_VIEW_POSITION = "RECYCLER_VIEW_POSITION"
    }
}
