/*
 * Builds a CombineListViewModel from two sources: its SavedStateHandle comes from the first
 * definition parameter and its ServiceInterface from the scope. Callers must therefore pass that
 * handle.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.combinelist.CombineListViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CombineListViewModelDefinition : (Scope, DefinitionParameters) -> CombineListViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CombineListViewModel =
        CombineListViewModel(parameters.component1<SavedStateHandle>(), scope.get<ServiceInterface>())
}
