/*
 * Builds a DeliveryMethodViewModel for Koin. The object has the shape of a Koin definition
 * function, so Koin passes in its current scope. The five dependencies are resolved from that
 * scope and handed to the constructor.
 */
package pl.evtario.burgerking.di

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.analytics.CompoundAnalyticsTracker
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.AddressRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.deliveryMethod.DeliveryMethodViewModel

internal object DeliveryMethodViewModelFactory :
    Function2<Scope, DefinitionParameters, DeliveryMethodViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): DeliveryMethodViewModel {
        // Each get resolves by type from the scope and throws if nothing of that type is
        // registered.
        val application = scope.get<Application>()
        val addressRepository = scope.get<AddressRepository>()
        val restaurantRepository = scope.get<RestaurantRepository>()
        val analyticsTracker = scope.get<CompoundAnalyticsTracker>()
        val navigator = scope.get<CustomNavigator>()

        // Arguments are positional, so their order must match the constructor's parameters.
        return DeliveryMethodViewModel(
            application,
            addressRepository,
            restaurantRepository,
            analyticsTracker,
            navigator
        )
    }
}
