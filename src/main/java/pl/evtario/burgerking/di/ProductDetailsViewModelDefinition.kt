/*
 * Builds a ProductDetailsViewModel from six values packed by the caller into one MultiParameter,
 * plus five dependencies taken from the scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.product.ProductDetailsViewModel
import pl.evtario.burgerking.util.MultiParameter

internal object ProductDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, ProductDetailsViewModel> {
    /**
     * The first definition parameter must be a MultiParameter, and its six values are unpacked in
     * order through its component functions.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductDetailsViewModel {
        // List<Nothing> is assignable to any List<T> the view model expects
        val (productId: Int, options: List<Nothing>, presetOptionId: String?, menuProductId: String, isHistory: Boolean, togo: Boolean) =
            parameters.component1<MultiParameter>()
        // The six caller values come first, in the order unpacked above, followed by five scope
        // lookups.
        return ProductDetailsViewModel(productId, options, presetOptionId, menuProductId, isHistory, togo, scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }

}
