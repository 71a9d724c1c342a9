/*
 * Koin definition that unpacks a single MultiParameter argument into the first seven constructor
 * arguments of ProductListViewModel and adds four dependencies from the scope.
 */
package pl.evtario.burgerking.di

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.menu.ProductListViewModel
import pl.evtario.burgerking.ui.promo.DeliveryFilter
import pl.evtario.burgerking.util.MultiParameter

internal object ProductListViewModelDefinition : Function2<Scope, DefinitionParameters, ProductListViewModel> {
    /**
     * The caller must pass a MultiParameter as the first definition parameter; any further
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductListViewModel =
            parameters.component1<MultiParameter>().let {
                // Components one to seven map onto the constructor by position. Reordering either
                // side shifts which value lands where, and the compiler will not catch it where
                // adjacent types coincide.
                ProductListViewModel(
                        it.component1(),
                        it.component2(),
                        it.component3(),
                        it.component4(),
                        it.component5(),
                        it.component6(),
                        it.component7(),
                        scope.get<Application>(),
                        scope.get<RestaurantRepository>(),
                        scope.get<SessionRepository>(),
                        scope.get<CustomNavigator>()
                )
            }
}
