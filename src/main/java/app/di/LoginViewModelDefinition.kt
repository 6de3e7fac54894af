/*
 * Supplies a LoginViewModel whose only dependency is the ServiceInterface resolved from the scope;
 * definition parameters are ignored.
 */
package app.di

import app.login.LoginViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginViewModelDefinition : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginViewModel = LoginViewModel(scope.get<ServiceInterface>())
}
