package app.di

import app.belneto.listeners.BelneToViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * BelneToViewModel needs only ServiceInterface, looked up in the scope passed to invoke.
 */
object BelneToViewModelDefinition : (Scope, DefinitionParameters) -> BelneToViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BelneToViewModel = BelneToViewModel(scope.get<ServiceInterface>())
}
