/*
 * Creates a DeliveryViewModel from the Koin scope it is invoked with. Six dependencies are looked
 * up by type and then passed to the constructor, so each one must already be registered in the
 * graph before this runs.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryIntro.view_model.DeliveryViewModel
import pl.evtario.util.AndroidResources

internal object DeliveryViewModelFactory : Function2<Scope, DefinitionParameters, DeliveryViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DeliveryViewModel {
        // Lookups run in sequence, and a missing definition aborts creation with a Koin error
        // before any view model exists.
        val androidResources = scope.get<AndroidResources>()
        val addressRepository = scope.get<AddressRepository>()
        val orderRepository = scope.get<OrderRepository>()
        val restaurantRepository = scope.get<RestaurantRepository>()
        val navigator = scope.get<CustomNavigator>()
        val tracker = scope.get<CompoundAnalyticsTracker>()

        // The order follows the constructor, with resources first and the tracker last.
        return DeliveryViewModel(
            androidResources,
            addressRepository,
            orderRepository,
            restaurantRepository,
            navigator,
            tracker,
        )
    }
}
