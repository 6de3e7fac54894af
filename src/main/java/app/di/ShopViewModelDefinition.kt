package app.di

import app.ui.noconnection.listeners.ShopViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A new ShopViewModel on every call, backed by the scope's ServiceInterface.
 */
object ShopViewModelDefinition : (Scope, DefinitionParameters) -> ShopViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopViewModel = ShopViewModel(scope.get<ServiceInterface>())
}
