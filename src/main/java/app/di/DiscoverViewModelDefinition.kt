/*
 * A Koin definition that builds DiscoverViewModel from the resolving scope's ServiceInterface and
 * ignores the passed parameters.
 */
package app.di

import app.discover.DiscoverViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DiscoverViewModelDefinition : Function2<Scope, DefinitionParameters, DiscoverViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) : DiscoverViewModel {
        return DiscoverViewModel(service = scope.get())
    }
}
