/*
 * Creates a UserDataViewModel for Koin, taking all four constructor arguments from the scope and
 * ignoring the definition parameters.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.userdata.UserDataViewModel

internal object UserDataViewModelDefinition : Function2<Scope, DefinitionParameters, UserDataViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): UserDataViewModel {
        return UserDataViewModel(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
