/*
 * Creates the SearchViewModel around the ServiceInterface resolved from the requesting scope; no
 * definition parameters are read, so callers need not pass any.
 */
package app.di

import app.listener.SearchViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchViewModelDefinition : (Scope, DefinitionParameters) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchViewModel {
            return SearchViewModel(scope.get<ServiceInterface>())
    }
}
