/*
 * Shows the user's favourite products in a two-column grid backed by FavouritesViewModel, which it
 * asks to reload each time the fragment starts. State flows one way into the views: inProgress
 * drives the loading indicator, items feed the adapter and errorEvent opens an error dialog.
 * Tapping a product opens its details screen, tagged with the favourites source for analytics.
 */
package pl.evtario.burgerking.ui.menu

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import com.hftopto.genericadapter.GenericTypedAdapter
import kotlinx.android.synthetic.main.fragment_favourites.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.analytics.AddToBasketSource
import pl.evtario.burgerking.api.ProductObject
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductDetailsAction
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class FavouritesFragment : BaseMainFragment(R.layout.fragment_favourites) {

    @StringRes
    override val screenNameResId: Int = R.string.screen_name_favourites

    /**
     * The adapter lives as long as the fragment rather than its view, so it is detached from the
     * RecyclerView in onDestroyView.
     */
    private val adapter = GenericTypedAdapter(ProductBinder(::onProductClicked, true))
    private val customNavigator by inject<CustomNavigator>()
    private val viewModel by viewModel<FavouritesViewModel>()


    private fun onProductClicked(product: ProductObject) {

        customNavigator.execute(
            ProductDetailsAction(
                productId = product.id,
                sourceForAnalytics = AddToBasketSource.FAVORITES
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // Reloading in onStart rather than only once keeps the list current when the user comes
        // back to this screen from another one.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
        bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().recyclerView.adapter = null
    }

    private fun handleViews() {
        (requireView().basketView).setShadowView(requireView().basketShadow)
        requireView().recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        requireView().recyclerView.adapter = adapter
    }

    private fun bindViewModel() {

        // Observing with viewLifecycleOwner ties each observer to the current view, so a recreated
        // view does not stack duplicate observers.
        viewModel.inProgress.observeNonNull(viewLifecycleOwner) {
            requireView().loading.setLoading(it)
        }

        viewModel.items.observeNonNull(viewLifecycleOwner) {
            adapter.setDataWithAnimations(it)
        }

        viewModel.errorEvent.observeNonNull(viewLifecycleOwner) {
            showErrorDialog(it)
        }
    }


}
