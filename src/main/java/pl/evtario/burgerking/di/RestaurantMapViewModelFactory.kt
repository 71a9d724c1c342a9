/*
 * Supplies Koin with a RestaurantMapViewModel by resolving resources, the restaurant repository
 * and the navigator from the given scope. Unlike the other factories, it needs no address
 * repository or analytics tracker.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.restaurant.viewmodel.RestaurantMapViewModel
import pl.evtario.util.AndroidResources

internal object RestaurantMapViewModelFactory :
    Function2<Scope, DefinitionParameters, RestaurantMapViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): RestaurantMapViewModel {
        val androidResources = scope.get<AndroidResources>()
        val restaurantRepository = scope.get<RestaurantRepository>()
        val navigator = scope.get<CustomNavigator>()

        // Positional arguments must keep the constructor's parameter order.
        return RestaurantMapViewModel(
            androidResources,
            restaurantRepository,
            navigator
        )
    }
}
