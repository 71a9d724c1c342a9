/*
 * Shows menu categories in a two-column grid whose contents come from CategoryListViewModel, built
 * with the showDefaultMenu navigation argument. Category taps go from CategoryBinder back to that
 * view model. The list's scroll state is kept in recyclerViewState across view teardown and saved
 * instance state, and it is applied once, when the next item list arrives. Errors from this view
 * model and from the activity-shared ProductSharedViewModel are shown as dialogs.
 */
package pl.evtario.burgerking.ui.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hftopto.genericadapter.GenericTypedAdapter

import kotlinx.android.synthetic.main.fragment_category_list.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.view.GridSpaceDecoration
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class CategoryListFragment : BaseMainFragment(R.layout.fragment_category_list) {

    override val screenNameResId = R.string.screen_name_category_list

    private val args: CategoryListFragmentArgs by navArgs()
    /**
     * The view model receives showDefaultMenu through Koin parameters, so what it loads depends on
     * the navigation argument.
     */
    private val viewModel: CategoryListViewModel by viewModel { parametersOf(args.showDefaultMenu) }
    /**
     * Scoped to the host activity, so this screen and the product screens share one instance.
     */
    private val productSharedViewModel: ProductSharedViewModel by sharedViewModel()

    /**
     * The adapter is created with the fragment and outlives each view, so it keeps its data
     * between view recreations.
     */
    private val adapter: GenericTypedAdapter<Category> = GenericTypedAdapter(
        CategoryBinder { viewModel.onCategoryClick(it) }
    )

    /**
     * Scroll state waiting to be applied; it is set from the bundle or on view teardown, and
     * cleared once restored.
     */
    private var recyclerViewState: Parcelable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bundle is null on first creation, so only a recreated fragment restores a saved
        // position.
        savedInstanceState?.let {
            recyclerViewState = savedInstanceState.getParcelable("RECYCLER_VIEW_POSITION")
        }
        handleViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The state is taken before the adapter is detached, so a return from the back stack can
        // scroll back.
        recyclerViewState = recyclerView.layoutManager?.onSaveInstanceState()
        // Detaching lets the longer-lived adapter drop the destroyed RecyclerView.
        recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A pending state is kept; otherwise the live list's state is taken while the view exists.
        val state = recyclerViewState ?: view?.let { recyclerView.layoutManager?.onSaveInstanceState() }
        outState.putParcelable("RECYCLER_VIEW_POSITION", state)
        super.onSaveInstanceState(outState)
    }

    private fun handleViews() {
        defaultDeliveryMenuWarning.isVisible = args.showDefaultMenu
        basketView.setShadowView(basketShadow)
        if (args.showDefaultMenu) basketView.isVisible = false

        // Two columns in a vertical grid, spaced by medium_margin.
        recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(GridSpaceDecoration(resources.getDimensionPixelSize(R.dimen.medium_margin)))
        recyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        // Runs on each view creation, including returns from the back stack.
        compoundAnalyticsTracker.viewMenu()

        viewModel.inProgress.observeNonNull(viewLifecycleOwner) {
            loading.setLoading(it)
        }

        viewModel.items.observeNonNull(viewLifecycleOwner) {
            // The state is restored after the data is set, because the layout manager needs items
            // to scroll to.
            adapter.setDataWithAnimations(it)
            // Restore the scroll position saved before the view was destroyed, only once
            recyclerViewState?.let { state ->
                recyclerView.layoutManager?.onRestoreInstanceState(state)
                recyclerViewState = null
            }
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) { showErrorDialog(it) }

        // Only non-blank messages are shown; clearing afterwards keeps a re-attached observer from
        // showing the same message again.
        productSharedViewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                showErrorDialog(it)
                productSharedViewModel.clearError()
            }
        }
    }
}
