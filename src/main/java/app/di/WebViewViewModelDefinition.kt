package app.di

import app.webview.js.WebViewViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * WebViewViewModel receives the scope's ServiceInterface; parameters supplied at injection are
 * ignored.
 */
object WebViewViewModelDefinition : (Scope, DefinitionParameters) -> WebViewViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebViewViewModel = WebViewViewModel(scope.get<ServiceInterface>())
}
