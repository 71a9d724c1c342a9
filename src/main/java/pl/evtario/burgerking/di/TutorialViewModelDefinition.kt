/*
 * Supplies Koin with a TutorialViewModel built around the SessionRepository found in the resolving
 * scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.ui.tutorial.TutorialViewModel

internal object TutorialViewModelDefinition : Function2<Scope, DefinitionParameters, TutorialViewModel> {
    /**
     * Caller parameters are ignored, and only the scope is consulted.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TutorialViewModel =
            TutorialViewModel(
                    scope.get<SessionRepository>()
            )
}
