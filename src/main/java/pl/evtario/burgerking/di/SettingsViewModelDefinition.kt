/*
 * Koin definition creating a SettingsViewModel from the scope's AndroidResources and
 * UserAutorizationRepository, in that constructor order.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.overflowMenu.settings.SettingsViewModel
import pl.evtario.util.AndroidResources

internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    /**
     * No caller parameters are read, so the view model can be requested without any.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SettingsViewModel =
            SettingsViewModel(
                    scope.get<AndroidResources>(),
                    scope.get<UserAutorizationRepository>()
            )
}
