/*
 * Produces a TakeAwayViewModel for Koin by fetching five dependencies from the supplied scope and
 * passing them straight to the constructor. Unlike DeliveryViewModelFactory, it takes no order
 * repository.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.view_model.TakeAwayViewModel
import pl.evtario.util.AndroidResources

internal object TakeAwayViewModelFactory : Function2<Scope, DefinitionParameters, TakeAwayViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): TakeAwayViewModel {
        // Every get throws if its type has no definition in the scope's graph.
        val androidResources = scope.get<AndroidResources>()
        val restaurantRepository = scope.get<RestaurantRepository>()
        val addressRepository = scope.get<AddressRepository>()
        val navigator = scope.get<CustomNavigator>()
        val tracker = scope.get<CompoundAnalyticsTracker>()

        // Here the restaurant repository comes before the address repository, matching this
        // constructor's order.
        return TakeAwayViewModel(
            androidResources,
            restaurantRepository,
            addressRepository,
            navigator,
            tracker
        )
    }
}
