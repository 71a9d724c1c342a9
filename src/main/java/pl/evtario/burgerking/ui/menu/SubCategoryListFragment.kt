/*
 * Shows one category's subcategories as a two-column grid and sends taps back to a view model
 * built from the navigation arguments. onViewCreated reads any saved scroll state, sets up the
 * views and then subscribes to the view model's LiveData. The saved scroll state moves through
 * recyclerViewState: it is captured in onDestroyView, written to the bundle in
 * onSaveInstanceState, read back in onViewCreated and applied after the first list arrives. Errors
 * from this screen's view model and from the shared product view model both open a dialog.
 */
package pl.evtario.burgerking.ui.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager

import com.hftopto.genericadapter.GenericTypedAdapter

import kotlinx.android.synthetic.main.fragment_sub_category_list.view.*

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.SubCategory
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.burgerking.view.GridSpaceDecoration
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

import timber.log.Timber

class SubCategoryListFragment : BaseMainFragment(R.layout.fragment_sub_category_list) {

    override val screenNameResId: Int = R.string.screen_name_category_list
    private val args: SubCategoryListFragmentArgs by navArgs()
    /**
     * The three navigation arguments go to Koin in this order, so the view model's constructor
     * must take them in the same order.
     */
    private val viewModel by viewModel<SubCategoryListViewModel> {
        parametersOf(args.categoryId, args.showDefaultMenu, args.fromMenu)
    }
    /**
     * sharedViewModel returns the activity-scoped instance, so an error set there by another
     * screen is seen here.
     */
    private val productSharedViewModel by sharedViewModel<ProductSharedViewModel>()
    private var recyclerViewState: Parcelable? = null

    /**
     * The adapter is a field, so it outlives each view and is reused when the view is recreated.
     */
    private val adapter = GenericTypedAdapter<SubCategory>(SubCategoryBinder {
        viewModel.onSubCategoryClick(it)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            recyclerViewState =
                    savedInstanceState.getParcelable("RECYCLER_VIEW_POSITION")
        }

        handleViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Captured before the view is gone so a fragment on the back stack keeps its scroll
        // position; the adapter is then detached from the old RecyclerView.
        recyclerViewState = requireView().recyclerView.layoutManager?.onSaveInstanceState()
        requireView().recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Prefers state captured in onDestroyView or still waiting to be restored, and falls back
        // to the live layout manager; it stays null if neither exists.
        outState.putParcelable(
                "RECYCLER_VIEW_POSITION",
                recyclerViewState ?: view?.recyclerView?.layoutManager?.onSaveInstanceState()
        )
        super.onSaveInstanceState(outState)
    }

    private fun handleViews() {
        Timber.e("showDefaultMenu SubCategoryListFragment ${args.showDefaultMenu}")
        requireView().basketView.setShadowView(requireView().basketShadow)
        if (args.showDefaultMenu) {
            requireView().basketView.visibility = View.GONE
        }

        requireView().recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        requireView().recyclerView.addItemDecoration(
                GridSpaceDecoration(resources.getDimensionPixelSize(R.dimen.medium_margin))
        )
        requireView().recyclerView.adapter = adapter
    }

    private fun bindViewModel() {
        viewModel.inProgress.observeNonNull(viewLifecycleOwner) {
            requireView().loading.setLoading(it)
        }
        viewModel.items.observeNonNull(viewLifecycleOwner) {
            adapter.setDataWithAnimations(it)
            // Restore the saved scroll position once, after the first data load
            recyclerViewState?.let { state ->
                requireView().recyclerView.layoutManager?.onRestoreInstanceState(state)
                recyclerViewState = null
            }
        }
        viewModel.title.observeNonNull(viewLifecycleOwner) {
            requireView().title.text = it
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
        // Null or blank messages are ignored, and clearError runs after the dialog so a
        // re-delivered value does not open it again.
        productSharedViewModel.cantFindProductInMenu.observeNonNull(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                showErrorDialog(it)
                productSharedViewModel.clearError()
            }
        }
    }
}
