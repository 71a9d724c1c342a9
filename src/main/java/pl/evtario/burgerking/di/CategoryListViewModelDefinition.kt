/*
 * Builds a CategoryListViewModel for Koin from one caller-supplied Boolean and two dependencies
 * looked up in the current scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.menu.CategoryListViewModel

internal object CategoryListViewModelDefinition : Function2<Scope, DefinitionParameters, CategoryListViewModel> {
    /**
     * The first definition parameter must be the Boolean, while the repository and navigator are
     * resolved from the scope each time this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CategoryListViewModel =
            CategoryListViewModel(
                    parameters.component1<Boolean>(),
                    scope.get<RestaurantRepository>(),
                    scope.get<CustomNavigator>()
            )
}
