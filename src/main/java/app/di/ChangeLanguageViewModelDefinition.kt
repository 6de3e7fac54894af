/*
 * Koin definition that builds a ChangeLanguageViewModel around the ServiceInterface resolved from
 * the requesting scope; the definition parameters are never read.
 */
package app.di

import app.ui.changelanguage.ChangeLanguageViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChangeLanguageViewModelDefinition : (Scope, DefinitionParameters) -> ChangeLanguageViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChangeLanguageViewModel = ChangeLanguageViewModel(scope.get<ServiceInterface>())
}
