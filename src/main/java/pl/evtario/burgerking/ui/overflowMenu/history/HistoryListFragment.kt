/*
 * Shows the order history, filtered by delivery type, with a basket panel that a shared event can
 * reveal and expand. The fragment-scoped HistoryListViewModel supplies the list, loading state,
 * selected delivery type and errors. The radio group writes the chosen type back to it, and the
 * observed type re-checks the matching button. Order taps go to that view model with the
 * introActivityFlag argument. The basket event comes from an activity-shared view model, and the
 * fragment marks it handled so each event opens the panel once.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hftopto.genericadapter.GenericTypedAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.Order
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.basket.BasketView
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.observeNonNull
import pl.evtario.util.showErrorDialog

class HistoryListFragment : BaseMainFragment(R.layout.fragment_history_list) {
    companion object {
        const val TAG = "HistoryListFragment"
    }

    @StringRes
    override val screenNameResId: Int = R.string.screen_name_history_list

    /**
     * Koin's sharedViewModel scopes this to the activity, so its openBasketEvent outlives this
     * fragment's view.
     */
    private val historyViewModel: HistoryViewModel by sharedViewModel()
    private val viewModel: HistoryListViewModel by viewModel()
    val args: HistoryListFragmentArgs by navArgs()
    /**
     * The adapter is built at construction, but args is read only when an item is tapped, after
     * the fragment has its arguments.
     */
    private val adapter = GenericTypedAdapter<Order>(HistoryListItemBinder {
        viewModel.onItemClicked(it, args.introActivityFlag)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
        bindViewModel()
    }

    private fun handleViews() {
        requireView().findViewById<BasketView>(R.id.basketView).setShadowView(
            requireView().findViewById(R.id.basketShadow)
        )
        // Stays hidden until an open-basket event arrives; once one has, a recreated view shows it
        // again.
        requireView().findViewById<BasketView>(R.id.basketView).visibility =
            if (historyViewModel.openBasketEvent.value?.open == true) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // group.check in the deliveryType observer also fires this listener when the selection
        // changes, which sends the same type back to the view model.
        requireView().findViewById<RadioGroup>(R.id.deliveryTypeGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                com.burgerkingpl.R.id.delivery -> viewModel.setDeliveryType(DeliveryType.DELIVERY)
                R.id.takeOut -> viewModel.setDeliveryType(DeliveryType.TAKEOUT)
            }
        }
    }

    private fun bindViewModel() {
        viewModel.items.observeNonNull(viewLifecycleOwner) {
            // An empty list shows the empty view and is still handed to the adapter.
            requireView().findViewById<TextView>(R.id.emptyView).visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.setDataWithAnimations(it)
        }
        viewModel.inProgress.observeNonNull(viewLifecycleOwner) {
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(it)
        }
        viewModel.deliveryType.observeNonNull(viewLifecycleOwner) { type ->
            val group = requireView().findViewById<RadioGroup>(R.id.deliveryTypeGroup)
            // Any type other than DELIVERY, TAKEOUT included, checks the take-out button.
            when (type) {
                DeliveryType.DELIVERY -> group.check(com.burgerkingpl.R.id.delivery)
                else -> group.check(R.id.takeOut)
            }
        }
        viewModel.errorEvent.observeNonNull(viewLifecycleOwner, this::showErrorDialog)
        // A new view observer gets the last event again, so the handled flag keeps a recreated
        // view from expanding the basket twice, while handleViews restores its visibility.
        historyViewModel.openBasketEvent.observeNonNull(viewLifecycleOwner) { event ->
            if (!event.handled) {
                event.handled = true
                requireView().findViewById<BasketView>(R.id.basketView).visibility = View.VISIBLE
                requireView().findViewById<BasketView>(R.id.basketView).expand(event.open)
            }
        }
    }
}
