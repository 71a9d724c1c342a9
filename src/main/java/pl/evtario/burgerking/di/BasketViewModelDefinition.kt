/*
 * Builds a BasketViewModel for Koin by resolving all five constructor arguments from the scope;
 * the definition parameters are never read.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.basket.BasketViewModel

internal object BasketViewModelDefinition : Function2<Scope, DefinitionParameters, BasketViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): BasketViewModel {
        // Each get infers the type to look up from the constructor slot it fills.
        return BasketViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
    }

}
