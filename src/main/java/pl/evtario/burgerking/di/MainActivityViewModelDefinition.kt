/*
 * Koin definition for MainActivityViewModel, whose only dependency, the RestaurantRepository, is
 * looked up in the scope passed to invoke.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.main.MainActivityViewModel

internal object MainActivityViewModelDefinition : Function2<Scope, DefinitionParameters, MainActivityViewModel> {
    /**
     * The parameters argument exists only to fit the Function2 signature and is not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainActivityViewModel =
            MainActivityViewModel(
                    scope.get<RestaurantRepository>()
            )
}
