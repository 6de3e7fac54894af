package app.di

import com.app.core.feature.autocomplete.AutoCompleteViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds an AutoCompleteViewModel around the ServiceInterface resolved from the requesting scope.
 */
object AutoCompleteViewModelDefinition : (Scope, DefinitionParameters) -> AutoCompleteViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoCompleteViewModel {
            return AutoCompleteViewModel(scope.get<ServiceInterface>())
    }
}
