/*
 * Builds an OrderStep1ViewModel for Koin from three dependencies resolved in the scope, without
 * reading the definition parameters.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.order.OrderStep1ViewModel

internal object OrderStep1ViewModelDefinition : Function2<Scope, DefinitionParameters, OrderStep1ViewModel> {

    override fun invoke(scope: Scope, it: DefinitionParameters): OrderStep1ViewModel {
        // Argument order follows the constructor, and each lookup's type comes from its slot.
        return OrderStep1ViewModel(scope.get(), scope.get(), scope.get())
    }
}
