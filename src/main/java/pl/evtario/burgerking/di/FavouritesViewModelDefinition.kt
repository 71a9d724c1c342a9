/*
 * Koin definition that builds a FavouritesViewModel from the scope's RestaurantRepository and
 * CustomNavigator.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.menu.FavouritesViewModel

internal object FavouritesViewModelDefinition : Function2<Scope, DefinitionParameters, FavouritesViewModel> {
    /**
     * Unlike the category list definition, no definition parameters are read, so callers can
     * request it without arguments.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavouritesViewModel =
            FavouritesViewModel(
                    scope.get<RestaurantRepository>(),
                    scope.get<CustomNavigator>()
            )
}
