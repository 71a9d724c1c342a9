/*
 * Builds the StartViewModel for Koin from five scope-resolved dependencies: the session, app
 * update, restaurant and order repositories plus the CustomNavigator. No definition parameters are
 * used.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.AppUpdateRepository
import pl.evtario.burgerking.repository.OrderRepository
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.deliveryIntro.view_model.StartViewModel

internal object StartViewModelDefinition : Function2<Scope, DefinitionParameters, StartViewModel> {
    /**
     * The scope must be able to supply all five types, because each is looked up when this runs
     * and the view model cannot be built if one is missing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StartViewModel =
            StartViewModel(
                    scope.get<SessionRepository>(),
                    scope.get<AppUpdateRepository>(),
                    scope.get<RestaurantRepository>(),
                    scope.get<OrderRepository>(),
                    scope.get<CustomNavigator>()
            )
}
