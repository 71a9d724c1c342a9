/*
 * Supplies Koin with a ContactUsViewModel wired to the authorization and restaurant repositories,
 * an AndroidResources wrapper and an EasyImage picker, all resolved from the scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.aprilapps.easyphotopicker.EasyImage
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.overflowMenu.contact.ContactUsViewModel
import pl.evtario.util.AndroidResources

internal object ContactUsViewModelDefinition : Function2<Scope, DefinitionParameters, ContactUsViewModel> {
    /**
     * The scope lookups run on each invocation, so each new view model gets the instances the
     * scope holds for these types at that moment.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactUsViewModel =
            ContactUsViewModel(
                    scope.get<UserAutorizationRepository>(),
                    scope.get<RestaurantRepository>(),
                    scope.get<AndroidResources>(),
                    scope.get<EasyImage>()
            )
}
