/*
 * Supplies Koin with a ChangeUserNameViewModel whose two constructor arguments come from the
 * scope, so callers need not pass any parameters.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.changeusername.ChangeUserNameViewModel

internal object ChangeUserNameViewModelDefinition : Function2<Scope, DefinitionParameters, ChangeUserNameViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ChangeUserNameViewModel {
        // A missing definition for either dependency type makes this call fail.
        return ChangeUserNameViewModel(scope.get(), scope.get())
    }
}
