package app.di

import app.ui.noservice.listeners.NoServiceViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * NoServiceViewModel takes no injection parameters; ServiceInterface comes from the requesting
 * scope.
 */
object NoServiceViewModelDefinition : (Scope, DefinitionParameters) -> NoServiceViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NoServiceViewModel = NoServiceViewModel(scope.get<ServiceInterface>())
}
