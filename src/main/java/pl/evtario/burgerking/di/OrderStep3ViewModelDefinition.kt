/*
 * Builds an OrderStep3ViewModel for Koin by resolving a RestaurantRepository from the current
 * scope, with nothing taken from the caller.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.ui.order.OrderStep3ViewModel

internal object OrderStep3ViewModelDefinition : Function2<Scope, DefinitionParameters, OrderStep3ViewModel> {
    /**
     * A new view model is constructed on every invocation of this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrderStep3ViewModel =
            OrderStep3ViewModel(
                    scope.get<RestaurantRepository>()
            )
}
