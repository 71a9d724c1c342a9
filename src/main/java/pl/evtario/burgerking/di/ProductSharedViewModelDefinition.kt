/*
 * Provides Koin with a ProductSharedViewModel that depends only on AndroidResources, resolved from
 * the scope on each invocation.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.product.ProductSharedViewModel
import pl.evtario.util.AndroidResources

internal object ProductSharedViewModelDefinition : Function2<Scope, DefinitionParameters, ProductSharedViewModel> {
    /**
     * Definition parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductSharedViewModel =
            ProductSharedViewModel(
                    scope.get<AndroidResources>()
            )
}
