package app.di

import app.webview.js.AccountStore
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * AccountStore receives the scope's ServiceInterface; parameters supplied at injection are
 * ignored.
 */
object AccountStoreDefinition : (Scope, DefinitionParameters) -> AccountStore {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountStore = AccountStore(scope.get<ServiceInterface>())
}
