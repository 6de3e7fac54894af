package app.di

import app.ui.noservice.listeners.AccountViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * AccountViewModel takes no injection parameters; ServiceInterface comes from the requesting
 * scope.
 */
object AccountViewModelDefinition : (Scope, DefinitionParameters) -> AccountViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountViewModel = AccountViewModel(scope.get<ServiceInterface>())
}
