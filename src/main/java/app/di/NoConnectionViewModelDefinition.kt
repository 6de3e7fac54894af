package app.di

import app.ui.noconnection.listeners.NoConnectionViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A new NoConnectionViewModel on every call, backed by the scope's ServiceInterface.
 */
object NoConnectionViewModelDefinition : (Scope, DefinitionParameters) -> NoConnectionViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NoConnectionViewModel = NoConnectionViewModel(scope.get<ServiceInterface>())
}
