/*
 * Builds a ProductListViewModel from two sources: the first definition parameter supplies its
 * SavedStateHandle, and the scope supplies its ServiceInterface. The caller has to pass the handle
 * when requesting it.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.productlist.ProductListViewModel
import com.app.sefamerve.api.ServiceInterface
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductListViewModelDefinition : (Scope, DefinitionParameters) -> ProductListViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductListViewModel =
        ProductListViewModel(parameters.component1<SavedStateHandle>(), scope.get<ServiceInterface>())
}
