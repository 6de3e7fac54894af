package app.di

import app.splash.SplashViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SplashViewModel is built fresh per call with the scope's ServiceInterface.
 */
object SplashViewModelDefinition : (Scope, DefinitionParameters) -> SplashViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SplashViewModel = SplashViewModel(scope.get<ServiceInterface>())
}
