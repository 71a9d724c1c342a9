/*
 * Koin definition for SubCategoryListViewModel that takes an Int and two Booleans from the caller,
 * plus the restaurant repository and navigator from the scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.menu.SubCategoryListViewModel

internal object SubCategoryListViewModelDefinition : Function2<Scope, DefinitionParameters, SubCategoryListViewModel> {
    /**
     * Parameters are read by position, so callers must pass the Int first and the Booleans second
     * and third. Swapping the two Booleans still compiles but swaps their meaning.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubCategoryListViewModel =
            SubCategoryListViewModel(
                    parameters.component1<Int>(),
                    parameters.component2<Boolean>(),
                    parameters.component3<Boolean>(),
                    scope.get<RestaurantRepository>(),
                    scope.get<CustomNavigator>()
            )
}
