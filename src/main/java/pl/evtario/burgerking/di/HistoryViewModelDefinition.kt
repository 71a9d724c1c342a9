/*
 * Creates a HistoryViewModel, which takes no constructor arguments, so neither the scope nor the
 * definition parameters are used.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryViewModel

internal object HistoryViewModelDefinition : Function2<Scope, DefinitionParameters, HistoryViewModel> {

    override fun invoke(scope: Scope, it: DefinitionParameters): HistoryViewModel {
        return HistoryViewModel()
    }
}
