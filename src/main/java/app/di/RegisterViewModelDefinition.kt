/*
 * Builds a new RegisterViewModel on each call from the requesting scope's ServiceInterface;
 * injection parameters are ignored.
 */
package app.di

import app.notification.RegisterViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RegisterViewModelDefinition : (Scope, DefinitionParameters) -> RegisterViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterViewModel = RegisterViewModel(scope.get<ServiceInterface>())
}
