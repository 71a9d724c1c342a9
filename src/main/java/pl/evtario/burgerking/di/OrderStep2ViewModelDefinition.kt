/*
 * Koin factory for OrderStep2ViewModel; all five constructor arguments are resolved from the
 * scope, and the definition parameters are ignored.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.order.OrderStep2ViewModel

internal object OrderStep2ViewModelDefinition : Function2<Scope, DefinitionParameters, OrderStep2ViewModel> {

    override fun invoke(scope: Scope, it: DefinitionParameters): OrderStep2ViewModel {
        return OrderStep2ViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
