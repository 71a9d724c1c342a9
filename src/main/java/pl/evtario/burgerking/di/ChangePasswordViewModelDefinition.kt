/*
 * Koin factory that builds a ChangePasswordViewModel from two dependencies looked up in the scope;
 * the definition parameters are not read.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.changepassword.ChangePasswordViewModel

internal object ChangePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, it: DefinitionParameters): ChangePasswordViewModel {
        // Arguments follow constructor order, and each lookup's type comes from its slot.
        return ChangePasswordViewModel(scope.get(), scope.get())
    }
}
