/*
 * Koin factory for HistoryListViewModel that fills its three constructor arguments from the scope
 * and leaves the definition parameters unused.
 */
package pl.evtario.burgerking.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.evtario.burgerking.ui.overflowMenu.history.HistoryListViewModel

internal object HistoryListViewModelDefinition : Function2<Scope, DefinitionParameters, HistoryListViewModel> {

    override fun invoke(scope: Scope, it: DefinitionParameters): HistoryListViewModel {
        // Each get resolves the type of the constructor slot it fills.
        return HistoryListViewModel(scope.get(), scope.get(), scope.get())
    }

}
