package app.di

import androidx.lifecycle.SavedStateHandle
import app.combinelist.CategoryViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs a SavedStateHandle passed first at injection time, plus ServiceInterface resolved from the
 * scope.
 */
object CategoryViewModelDefinition : (Scope, DefinitionParameters) -> CategoryViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CategoryViewModel =
        CategoryViewModel(parameters.component1<SavedStateHandle>(), scope.get<ServiceInterface>())
}
