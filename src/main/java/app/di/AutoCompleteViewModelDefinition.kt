package app.di

import com.app.core.feature.autocomplete.AutoCompleteItem
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds an AutoCompleteItem around the ServiceInterface resolved from the requesting scope.
 */
object AutoCompleteViewModelDefinition : (Scope, DefinitionParameters) -> AutoCompleteItem {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AutoCompleteItem {
            return AutoCompleteItem(scope.get<ServiceInterface>())
    }
}
