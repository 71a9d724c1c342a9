/*
 * Creates a ChangePhoneNumberViewModel for Koin, taking an Android Context and the authorization
 * and session repositories from the resolving scope; no caller parameters are read.
 */
package pl.evtario.burgerking.di

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.repository.SessionRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber.ChangePhoneNumberViewModel

internal object ChangePhoneNumberViewModelDefinition : Function2<Scope, DefinitionParameters, ChangePhoneNumberViewModel> {
    /**
     * Arguments are passed by position, so their order must match the view model constructor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangePhoneNumberViewModel =
            ChangePhoneNumberViewModel(
                    scope.get<Context>(),
                    scope.get<UserAutorizationRepository>(),
                    scope.get<SessionRepository>()
            )
}
