/*
 * Builds a HistoryDetailsViewModel whose first argument comes from the caller's definition
 * parameters and whose other four come from the scope.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryDetailsViewModel

internal object HistoryDetailsViewModelDefinition : Function2<Scope, DefinitionParameters, HistoryDetailsViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): HistoryDetailsViewModel {
        // component1 reads the first passed parameter, so callers must supply one whose type fits
        // the constructor's first argument.
        return HistoryDetailsViewModel(parameters.component1(), scope.get(), scope.get(), scope.get(), scope.get())
    }
}
